// A stand-in for the HTSmart wristband SDK's device task (com.htsmart.wristband2 internals, not served
// here): the step queued after the config arrives; it asks the band for its state (channel 2, slot 60).
package app.parser;

import app.core.BandController;
import app.core.CommandLock;
import app.core.CommandTask;
import app.device.BaseDevice;
import app.protocol.ChannelPacket;

public class DeviceTask extends CommandTask {
    public DeviceTask(BaseDevice device) {
        super((BandController) device);
    }

    @Override
    public void subscribeActual(io.reactivex.ObservableEmitter emitter, CommandLock lock) throws Throwable {
        controller.writePacket(new ChannelPacket((byte) 2, (byte) 60), lock);
        lock.release();
        emitter.onComplete();
    }
}
