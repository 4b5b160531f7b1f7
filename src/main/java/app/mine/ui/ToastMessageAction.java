/*
 * Kotlin callback that shows the received String as a toast through ToastUtils.
 */
package app.mine.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.ui.ToastUtils;

public final class ToastMessageAction extends Lambda implements Function1 {

    public static final ToastMessageAction INSTANCE = new ToastMessageAction();

    public ToastMessageAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        String it = (String) p1;
        ToastUtils.show2(ToastUtils.INSTANCE, it);
        return Unit.INSTANCE;
    }

}
