package app.mine.ui;

import de.l_2;

import intrinsics.o_2;

import app.cast.s_2;

import app.ui.ToastUtils;

public final class ToastMessageAction extends o_2 implements l_2 {

    public static final ToastMessageAction INSTANCE = new ToastMessageAction();

    public ToastMessageAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        // Values must be Strings; the text, including null, is passed to ToastUtils unchanged.
        String it = (String) p1;
        ToastUtils.show2(ToastUtils.INSTANCE, it);
        return s_2.a;
    }

}
