/*
 * Sets a settings item's subtitle from the do-not-disturb flag in the captured support data, and
 * leaves its checked state unchanged.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.utesdk.model.ShortcutSwitchSupportData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DoNotDisturbStateUpdater extends Lambda implements Function1 {
    public final ShortcutSwitchSupportData supportData;

    public DoNotDisturbStateUpdater(ShortcutSwitchSupportData supportData) {
        super(1);
        this.supportData = supportData;
    }

    @Override
    public final Object invoke(Object o) {
        BraceletSettingItem item = (BraceletSettingItem) o;
        Intrinsics.checkNotNullParameter(item, "it");
        String description;
        // The flag is read when invoke runs, not at construction. The first text is used when the
        // flag is true, the second when it is false.
        if(this.supportData.getDoNotDisturb()) {
            description = "已启用 · 勿扰模式开启中";
        } else {
            description = "未启用 · 勿扰模式已关闭";
        }

        item.subtitle = description;
        return Unit.INSTANCE;
    }
}
