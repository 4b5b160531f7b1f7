/*
 * A shared one-argument function that dismisses the CommonDialog it is given and returns Unit,
 * usable as a dialog button action.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui2.BaseDialog;
import app.ui2.CommonDialog;

public final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    @Override
    public final Object invoke(Object o) {
        // Any other argument type, even a BaseDialog that is not a CommonDialog, throws
        // ClassCastException.
        BaseDialog dialog = (CommonDialog) o;
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction() {
        super(1);
    }
}
