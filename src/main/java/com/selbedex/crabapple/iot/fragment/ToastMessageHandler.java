/*
 * Singleton one-argument function that shows its string as a toast through ToastUtils and skips
 * empty or whitespace-only text; for example, "  " shows nothing. It always returns Unit.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.ui.ToastUtils;

public final class ToastMessageHandler extends Lambda implements Function1 {
    public static final ToastMessageHandler INSTANCE = new ToastMessageHandler();

    public ToastMessageHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String msg = (String) obj;
        // A null message fails this check with an exception before the blank test is reached.
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (!StringsKt.isBlank(msg)) {
            ToastUtils.show2(ToastUtils.INSTANCE, msg);
        }
        return Unit.INSTANCE;
    }
}
