/*
 * Sets a settings item's subtitle from the sedentary-reminder flag in the captured support data,
 * and leaves its checked state unchanged.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.utesdk.model.ShortcutSwitchSupportData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SedentaryStateUpdater extends Lambda implements Function1 {
    public final ShortcutSwitchSupportData supportData;

    public SedentaryStateUpdater(ShortcutSwitchSupportData supportData) {
        super(1);
        this.supportData = supportData;
    }

    @Override
    public final Object invoke(Object o) {
        BraceletSettingItem item = (BraceletSettingItem) o;
        Intrinsics.checkNotNullParameter(item, "it");
        String description;
        // The flag is read when invoke runs, so the item reflects supportData as it stands at that
        // call. True selects the first text and false the second.
        if(this.supportData.getSedentaryReminder()) {
            description = "已启用 · 久坐提醒开启中";
        } else {
            description = "未启用 · 久坐提醒已关闭";
        }

        item.subtitle = description;
        return Unit.INSTANCE;
    }
}
