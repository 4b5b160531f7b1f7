/*
 * Item-update function that writes the captured name into a bracelet setting item's subtitle and
 * returns Unit; a null name is stored as it is.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceNameUpdater extends Lambda implements Function1 {
    public final String name;

    public DeviceNameUpdater(String name) {
        super(1);
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        BraceletSettingItem braceletSettingItem = (BraceletSettingItem) obj;
        braceletSettingItem.subtitle = this.name;
        return Unit.INSTANCE;
    }
}
