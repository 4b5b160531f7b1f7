// A stand-in for the HTSmart wristband SDK's command lock (com.htsmart.wristband2 internals, not served
// here): held by one command task at a time; the task releases it when done.
package app.core;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommandLock {
    private final Semaphore semaphore;
    private final AtomicBoolean held = new AtomicBoolean(true);

    CommandLock(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    public void release() {
        if (held.compareAndSet(true, false)) {
            semaphore.release();
        }
    }
}
