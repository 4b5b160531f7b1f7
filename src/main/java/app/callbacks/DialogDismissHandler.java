/*
 * Stateless callback that dismisses whatever dialog it is given and returns Unit; because it holds
 * no fields, the single INSTANCE can serve any dialog button.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui2.CommonDialog;

public final class DialogDismissHandler extends Lambda<Unit> implements Function1<CommonDialog, Unit> {
    public static final DialogDismissHandler INSTANCE = new DialogDismissHandler();

    public DialogDismissHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(CommonDialog obj) {
        CommonDialog it = (CommonDialog) obj;
        it.dismiss();
        return Unit.INSTANCE;
    }
}
