/*
 * Command task that writes the current time, packed by PacketFactory.encodeTimestamp, to the band
 * and then completes. The lock is released on both success and failure before the emitter is
 * signalled, and tryOnError drops the error if the subscriber is gone.
 */
package app.parser;

import app.core.CommandLock;
import app.core.CommandTask;
import app.protocol.ChannelPacket;

public final class TimeSyncSubscription extends CommandTask {
    @Override
    public final void subscribeActual(io.reactivex.ObservableEmitter emitter, CommandLock lock) throws Throwable {
        try {
            byte[] time = PacketFactory.encodeTimestamp(System.currentTimeMillis());
            ChannelPacket packet = new ChannelPacket((byte) 2, (byte) 1, time);
            controller.writePacket(packet, lock);
            lock.release();
            emitter.onComplete();
        } catch (Exception exc) {
            lock.release();
            emitter.tryOnError(exc);
        }
    }

    protected TimeSyncSubscription() {
        super(null);
    }
}
