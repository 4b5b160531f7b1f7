package com.selbedex.crabapple.iot.fragment;

/**
 * Writes a device name into a setting item's subtitle.
 */
public final class DeviceNameUpdater extends ee.o_2 implements de.l_2 {
    public final String name;

    public DeviceNameUpdater(String name) {
        super(1);
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        BraceletSettingItem braceletSettingItem = (BraceletSettingItem) obj;
        // A null name passes through unchanged and clears the subtitle.
        braceletSettingItem.subtitle = this.name;
        return pd.s_2.a;
    }
}
