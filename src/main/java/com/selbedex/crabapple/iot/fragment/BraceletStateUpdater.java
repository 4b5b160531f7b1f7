package com.selbedex.crabapple.iot.fragment;

/**
 * Copies the fragment's arrow state onto a setting item.
 */
public final class BraceletStateUpdater extends ee.o_2 implements de.l_2 {
    public final BraceletFragment fragment;

    public BraceletStateUpdater(BraceletFragment braceletFragment) {
        super(1);
        this.fragment = braceletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        BraceletSettingItem braceletSettingItem = (BraceletSettingItem) obj;
        // The fragment flag is read when invoke runs, not when the updater is built.
        braceletSettingItem.arrowExpanded = this.fragment.arrowExpanded;
        return pd.s_2.a;
    }
}
