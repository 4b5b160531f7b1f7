/*
 * Invoking this no-argument function posts a UiTaskRunnable with code 2 for the owning
 * WatchConnectionManager to that manager's handler, to run 500 ms later.
 */
package app.device.sdk;

import app.task2.UiTaskRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelayedResyncAction extends Lambda implements Function0 {
    public final WatchConnectionManager owner;

    public DelayedResyncAction(WatchConnectionManager outer) {
        super(0);
        this.owner = outer;
    }

    @Override
    public final Object invoke() {
        this.owner.handler.postDelayed(new UiTaskRunnable(2, this.owner), 500L);
        return Unit.INSTANCE;
    }
}
