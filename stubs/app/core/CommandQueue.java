// A stand-in for the HTSmart wristband SDK's command queue (com.htsmart.wristband2 internals, not served
// here): runs the tasks one at a time, each once it holds the lock.
package app.core;

import java.util.concurrent.Semaphore;

public class CommandQueue {
    private final Semaphore semaphore = new Semaphore(1, true);

    public io.reactivex.Observable enqueue(final CommandTask task) {
        return io.reactivex.Observable.create(emitter -> {
            semaphore.acquire();
            CommandLock lock = new CommandLock(semaphore);
            try {
                task.subscribeActual(emitter, lock);
            } catch (Throwable th) {
                lock.release();
                emitter.tryOnError(th);
            }
        });
    }

    public io.reactivex.Observable submit(CommandTask task) {
        return enqueue(task);
    }
}
