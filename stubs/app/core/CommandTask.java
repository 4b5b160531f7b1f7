// A stand-in for the HTSmart wristband SDK's command task (com.htsmart.wristband2 internals, not served
// here): a step run against the band while the queue's lock is held.
package app.core;

public abstract class CommandTask {
    public final BandController controller;

    protected CommandTask(BandController controller) {
        this.controller = controller;
    }

    public abstract void subscribeActual(io.reactivex.ObservableEmitter emitter, CommandLock lock) throws Throwable;
}
