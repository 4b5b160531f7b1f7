package com.selbedex.crabapple.iot.fragment;

import app.ui2.BaseDialog;
import app.ui2.CommonDialog;

/**
 * Stateless shared instance; the argument must be a CommonDialog or the cast fails.
 */
public final class DismissDialogAction2 extends ee.o_2 implements de.l_2 {
    public static final DismissDialogAction2 INSTANCE = new DismissDialogAction2();

    public DismissDialogAction2() {
        super(1);
    }

    @Override // de.l_2
    public final Object invoke(Object obj) {
        BaseDialog dialog = (CommonDialog) obj;
        ee.n_2.g(dialog, "dialog");
        dialog.dismiss();
        return pd.s_2.a;
    }
}
