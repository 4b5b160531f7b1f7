/*
 * Shows any non-null String it receives as a toast via ToastUtils.show2 and returns Unit, acting
 * as a one-argument Kotlin callback; a null argument throws before anything is shown.
 */
package app.mine;

import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageToastHandler extends Lambda implements Function1 {
    public MessageToastHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(Object p1) {
        String it2 = (String) p1;
        Intrinsics.checkNotNullParameter(it2, "p0");
        ToastUtils.show2(ToastUtils.INSTANCE, it2);
        return Unit.INSTANCE;
    }
}
