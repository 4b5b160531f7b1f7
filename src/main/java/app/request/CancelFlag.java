package app.request;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Set to stop a send that is waiting or retrying.
 */
public final class CancelFlag {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
}
