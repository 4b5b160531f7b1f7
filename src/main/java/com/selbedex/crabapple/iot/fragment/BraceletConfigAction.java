/*
 * Item updater that sets a bracelet setting row's label to the fragment's current heart-rate
 * interval in minutes.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BraceletConfigAction extends Lambda implements Function1 {
    public final BraceletFragment fragment;

    public BraceletConfigAction(BraceletFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        BraceletSettingItem braceletSettingItem = (BraceletSettingItem) o;
        Intrinsics.checkNotNullParameter(braceletSettingItem, "it");
        // The interval is read when the updater is invoked, not when it is built, so the label
        // shows whatever value was stored last. For example, 10 gives "每10分钟".
        braceletSettingItem.selectText = "每" + this.fragment.heartRateInterval + "分钟";
        return Unit.INSTANCE;
    }
}
