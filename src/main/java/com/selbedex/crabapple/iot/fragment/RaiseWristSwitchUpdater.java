package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RaiseWristSwitchUpdater extends Lambda implements Function1 {
    public final boolean enabled;

    public RaiseWristSwitchUpdater(boolean enabled) {
        super(1);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o) {
        // Keeps the description text and the switch state in step with enabled. The texts match
        // the ones used in RaiseWristStateUpdater.
        BraceletSettingItem item = (BraceletSettingItem) o;
        Intrinsics.checkNotNullParameter(item, "it");
        String description;
        if(!(enabled)) {
            description = "未开启 · 抬手自动点亮屏幕";
        } else {
            description = "已开启 · 抬手自动点亮屏幕";
        }

        item.subtitle = description;
        item.checked = enabled;
        return Unit.INSTANCE;
    }
}
