// A stand-in for the HTSmart wristband SDK's band controller (com.htsmart.wristband2 internals, not
// served here): writes packets to the band. No band is attached, so a write fails as a write to a
// band that is not connected does.
package app.core;

import app.device.DeviceConnector;
import app.protocol.ChannelPacket;
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable;

import java.util.UUID;

public class BandController extends DeviceConnector {
    public UUID serviceUuid;
    public UUID writeCharacteristicUuid;
    public UUID notifyCharacteristicUuid;
    public UUID notifyDescriptorUuid;

    public void writePacket(ChannelPacket packet, CommandLock lock) throws Exception {
        if (!isConnected()) {
            throw (Exception) notConnectedError;
        }
    }

    public ObservableIgnoreElementsCompletable writeBytes(ChannelPacket packet) {
        io.reactivex.Observable write = io.reactivex.Observable.fromCallable(() -> {
            writePacket(packet, null);
            return packet;
        });
        return new ObservableIgnoreElementsCompletable(write);
    }

    public ObservableIgnoreElementsCompletable sendCommand(ChannelPacket packet) {
        return writeBytes(packet);
    }

    public ObservableIgnoreElementsCompletable sendPacket(ChannelPacket packet) {
        return writeBytes(packet);
    }

    public ObservableIgnoreElementsCompletable enableNotify(UUID characteristic, UUID service, UUID notifyCharacteristic, UUID descriptor) {
        return new ObservableIgnoreElementsCompletable(io.reactivex.Observable.fromCallable(() -> {
            if (!isConnected()) {
                throw (Exception) notConnectedError;
            }
            return descriptor == null ? characteristic : descriptor;
        }));
    }
}
