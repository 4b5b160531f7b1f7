/*
 * Kotlin one-argument callback that closes the CommonDialog it receives and does nothing else.
 */
package app.mine.ui;

import kotlin.jvm.functions.Function1;
import app.ui2.BaseDialog;
import app.ui2.CommonDialog;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class DismissDialogAction extends Lambda implements Function1 {

    /**
     * The object holds no state, so one shared instance serves every caller.
     */
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        BaseDialog it = (CommonDialog) p1;
        it.dismiss();
        return Unit.INSTANCE;
    }

}
