/*
 * Stateless Kotlin one-argument lambda that casts its argument to CommonDialog and dismisses it; a
 * non-CommonDialog argument throws ClassCastException. INSTANCE is one shared copy.
 */
package app.callbacks;

import app.ui2.BaseDialog;
import app.ui2.CommonDialog;

public final class DismissDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override public final Object invoke(Object dialog) {
        BaseDialog d = (CommonDialog) dialog;
        d.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
