/*
 * A single-argument function object that dismisses whatever CommonDialog it is given and returns
 * Unit. INSTANCE is a shared copy that holds no state.
 */
package shop.order;

import app.ui2.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel action of a confirm dialog: closes it.
 */
public final class DialogDismissListener extends Lambda implements Function1 {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    public DialogDismissListener() {
        // Arity 1 matches the single dialog argument.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((CommonDialog) obj).dismiss();
        return Unit.INSTANCE;
    }
}
