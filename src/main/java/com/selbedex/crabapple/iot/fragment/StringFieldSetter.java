package com.selbedex.crabapple.iot.fragment;

/**
 * Sets selectText to the captured string on the item passed in; a null string is stored as null.
 */
public final class StringFieldSetter extends ee.o_2 implements de.l_2 {
    public final String value;

    public StringFieldSetter(String str) {
        super(1);
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        BraceletSettingItem braceletSettingItem = (BraceletSettingItem) obj;
        ee.n_2.g(braceletSettingItem, "it");
        braceletSettingItem.selectText = this.value;
        return pd.s_2.a;
    }
}
