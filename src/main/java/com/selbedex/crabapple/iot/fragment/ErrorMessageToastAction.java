/*
 * A single shared instance that takes one string, shows it through ToastUtils and returns Unit, so
 * it can be passed wherever a Kotlin one-argument function is expected.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.ToastUtils;

/**
 * Shows the message as a toast. An empty string shows nothing.
 */
public final class ErrorMessageToastAction extends Lambda implements Function1 {
    public static final ErrorMessageToastAction INSTANCE = new ErrorMessageToastAction();

    public ErrorMessageToastAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        String msg = (String) o;
        // A null message throws here and never reaches the length test.
        Intrinsics.checkNotNull(msg);
        if(msg.length() > 0) {
            ToastUtils.show2(ToastUtils.INSTANCE, msg);
        }

        return Unit.INSTANCE;
    }
}
