/*
 * A shared, stateless no-op callback for dialogs: INSTANCE can be passed wherever a one-argument
 * handler is needed, and an argument that is not a CommonDialog throws ClassCastException at the
 * cast.
 */
package app.callbacks;

import app.ui2.CommonDialog;

/**
 * Does nothing with the dialog beyond passing it to kotlin.jvm.internal.Intrinsics.checkNotNullParameter.
 */
public final class IgnoreArgAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IgnoreArgAction INSTANCE = new IgnoreArgAction();

    public IgnoreArgAction() {
        super(1);
    }

    @Override
    public Object invoke(Object dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CommonDialog) dialog, "it");
        return kotlin.Unit.INSTANCE;
    }
}
