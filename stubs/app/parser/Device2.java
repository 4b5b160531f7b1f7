// A stand-in for the HTSmart wristband SDK's wristband device (com.htsmart.wristband2 internals, not
// served here): the link state and the subjects that the SDK's connect and sync steps report to.
package app.parser;

import android.bluetooth.BluetoothAdapter;

import app.core.BandController;
import app.core.CommandQueue;
import app.model.DeviceConfig;
import app.protocol.ChannelPacket;
import com.htsmart.wristband2.bean.ConnectionState;

public class Device2 extends BandController {
    public interface Listener {
    }

    public final CommandQueue requestQueue = taskQueue;
    public final io.reactivex.subjects.PublishSubject<Integer> errorSubject = io.reactivex.subjects.PublishSubject.create();
    public final io.reactivex.subjects.BehaviorSubject<ConnectionState> stateSubject = io.reactivex.subjects.BehaviorSubject.createDefault(ConnectionState.DISCONNECTED);
    public Listener listener;
    public com.polidea.rxandroidble2.RxBleDevice rxBleDevice;
    public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    public volatile boolean connecting;
    public volatile boolean retryPending;
    public volatile boolean loginPending;
    public volatile boolean configReceived;
    public DeviceConfig deviceConfig;
    public io.reactivex.disposables.Disposable pendingDisposable;
    public int syncTotalSize;

    /** Packet on channel 2 whose slot is the command and whose payload holds the other values. */
    public static ChannelPacket buildCommand(int command, int first, int mode, int param) {
        return new ChannelPacket((byte) 2, (byte) command, new byte[]{(byte) first, (byte) mode, (byte) param});
    }

    /** A retry is worth it while the connect is still wanted. */
    public boolean canRetry() {
        return connecting;
    }

    public ConnectionState errorState(Throwable throwable, boolean retrying) {
        return retrying ? ConnectionState.CONNECTING : ConnectionState.DISCONNECTED;
    }

    public io.reactivex.internal.operators.single.SingleMap currentState() {
        return new io.reactivex.internal.operators.single.SingleMap<>(stateSubject.first(ConnectionState.DISCONNECTED), io.reactivex.internal.functions.Functions.identity());
    }

    @Override
    public void disconnect() {
        super.disconnect();
        stateSubject.onNext(ConnectionState.DISCONNECTED);
    }
}
