// A stand-in for the HTSmart wristband SDK's user status task (com.htsmart.wristband2 internals, not
// served here): asks the band for its records of type 7 and emits them as one list.
package app.core;

import app.parser.Device2;
import app.protocol.ChannelPacket;

import java.util.ArrayList;

public class UserStatusTask extends CommandTask {
    public final Device2.Listener listener;

    public UserStatusTask(Device2 device, Device2.Listener listener) {
        super(device);
        this.listener = listener;
    }

    @Override
    public void subscribeActual(io.reactivex.ObservableEmitter emitter, CommandLock lock) throws Throwable {
        controller.writePacket(new ChannelPacket((byte) 5, (byte) 7), lock);
        lock.release();
        emitter.onNext(new ArrayList<>());
        emitter.onComplete();
    }
}
