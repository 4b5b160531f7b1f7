package com.selbedex.crabapple.iot.fragment;

/**
 * Stateless, so a single shared instance unchecks every item it is given.
 */
public final class ResetFlagAction extends ee.o_2 implements de.l_2 {
    public static final ResetFlagAction RESET_FLAG_ACTION = new ResetFlagAction();

    public ResetFlagAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        BraceletSettingItem it = (BraceletSettingItem) obj;
        ee.n_2.g(it, "it");
        it.checked = false;
        return pd.s_2.a;
    }
}
