// A stand-in for the HTSmart wristband SDK's health data task (com.htsmart.wristband2 internals, not
// served here): asks the band for its records of one type and emits them as one list.
package app.core;

import app.parser.Device2;
import app.protocol.ChannelPacket;

import java.util.ArrayList;

public class HealthDataTask extends CommandTask {
    public final byte type;
    public final Device2.Listener listener;

    public HealthDataTask(Device2 device, byte type, Device2.Listener listener) {
        super(device);
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void subscribeActual(io.reactivex.ObservableEmitter emitter, CommandLock lock) throws Throwable {
        controller.writePacket(new ChannelPacket((byte) 5, type), lock);
        lock.release();
        emitter.onNext(new ArrayList<>());
        emitter.onComplete();
    }
}
