/*
 * Shared stateless action that shows its argument as a toast and returns Unit.
 * ProductDetailActivity wraps it in FunctionObserver to display error messages.
 */
package com.selbedex.crabapple.shop.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.ToastUtils;

public final class ErrorToastAction extends Lambda implements Function1 {
    public static final ErrorToastAction INSTANCE = new ErrorToastAction();
    public ErrorToastAction() {super(1);}

    @Override
    public final Object invoke(Object p1) {
        // A non-String argument fails this cast.
        String p0 = (String) p1;
        ToastUtils.show2(ToastUtils.INSTANCE, p0);
        return Unit.INSTANCE;
    }
}
