/*
 * Dismisses whatever dialog it is given and returns Unit, so one shared object can stand in
 * wherever a one-argument Kotlin function over a dialog is expected.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui2.BaseDialog;
import app.ui2.CommonDialog;

/**
 * Stateless shared instance; the argument must be a CommonDialog or the cast fails.
 */
public final class LocationDialogDismissAction extends Lambda implements Function1 {
    public static final LocationDialogDismissAction INSTANCE = new LocationDialogDismissAction();

    public LocationDialogDismissAction() {
        // The 1 passed up is the function's arity, matching the single parameter of invoke.
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        BaseDialog dialog = (CommonDialog) obj;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
