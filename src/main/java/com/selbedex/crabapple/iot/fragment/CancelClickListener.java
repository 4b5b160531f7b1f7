/*
 * One-argument Kotlin function that dismisses the CommonDialog it is given and returns Unit; the
 * shared INSTANCE holds no state, so one object can serve every dialog.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui2.BaseDialog;
import app.ui2.CommonDialog;

public final class CancelClickListener
        extends Lambda implements Function1 {

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    public CancelClickListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        BaseDialog dialog = (CommonDialog) object;
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
