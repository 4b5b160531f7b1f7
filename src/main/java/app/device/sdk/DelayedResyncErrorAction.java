/*
 * This one-argument error handler ignores the error's content. Like the no-argument variant, it
 * posts a UiTaskRunnable with code 2 for the owner to the handler after 500 ms.
 */
package app.device.sdk;

import app.task2.UiTaskRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DelayedResyncErrorAction extends Lambda implements Function1 {
    public final WatchConnectionManager owner;

    public DelayedResyncErrorAction(WatchConnectionManager outer) {
        super(1);
        this.owner = outer;
    }

    @Override
    public final Object invoke(Object error) {
        // A null error throws here, before anything is posted.
        Intrinsics.checkNotNullParameter((Throwable) error, "");
        this.owner.handler.postDelayed(new UiTaskRunnable(2, this.owner), 500L);
        return Unit.INSTANCE;
    }
}
