package app.callbacks;

import app.ui2.CommonDialog;

/**
 * Does nothing with the dialog beyond passing it to ee.n_2.g.
 */
public final class IgnoreArgAction extends ee.o_2 implements de.l_2 {
    public static final IgnoreArgAction INSTANCE = new IgnoreArgAction();

    public IgnoreArgAction() {
        super(1);
    }

    @Override
    public Object invoke(Object dialog) {
        ee.n_2.g((CommonDialog) dialog, "it");
        return pd.s_2.a;
    }
}
