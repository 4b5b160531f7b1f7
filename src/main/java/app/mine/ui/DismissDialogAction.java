package app.mine.ui;

import de.l_2;

import app.ui2.BaseDialog;
import app.ui2.CommonDialog;

import intrinsics.o_2;

import app.cast.s_2;

public final class DismissDialogAction extends o_2 implements l_2 {

    /**
     * Holds no state, so this one shared instance serves every dialog.
     */
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        // Any argument other than a CommonDialog fails the cast.
        BaseDialog it = (CommonDialog) p1;
        it.dismiss();
        return s_2.a;
    }

}
