package app.mine;

import app.ui.ToastUtils;

import intrinsics.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageToastHandler extends a_2 implements Function1 {
    protected MessageToastHandler() {
        super(null);
    }

    @Override
    public final Unit invoke(Object p1) {
        String it2 = (String) p1;
        Intrinsics.checkNotNullParameter(it2, "p0");
        ToastUtils.show2((ToastUtils) this.b, it2);
        return Unit.INSTANCE;
    }
}
