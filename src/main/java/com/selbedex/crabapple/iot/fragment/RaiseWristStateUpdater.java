/*
 * Sets both the checked state and the subtitle of a settings item from the raise-to-wake flag in
 * the captured support data.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.utesdk.model.ShortcutSwitchSupportData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RaiseWristStateUpdater extends Lambda implements Function1 {
    public final ShortcutSwitchSupportData supportData;

    public RaiseWristStateUpdater(ShortcutSwitchSupportData supportData) {
        super(1);
        this.supportData = supportData;
    }

    @Override
    public final Object invoke(Object o) {
        BraceletSettingItem item = (BraceletSettingItem) o;
        Intrinsics.checkNotNullParameter(item, "it");
        // Unlike DoNotDisturbStateUpdater and SedentaryStateUpdater, this updater also sets the
        // checked state, so the switch follows the data.
        item.checked = this.supportData.getRaiseToWake();
        String description;
        // Uses the same texts as RaiseWristSwitchUpdater, so both paths show the same wording for a
        // given state.
        if(!this.supportData.getRaiseToWake()) {
            // The condition is negated, so this first text goes with the flag being false and the
            // text below with it being true.
            description = "未开启 · 抬手自动点亮屏幕";
        } else {
            description = "已开启 · 抬手自动点亮屏幕";
        }

        item.subtitle = description;
        return Unit.INSTANCE;
    }
}
