package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sets only the checked state from enabled and leaves the description text as it is.
 */
public final class BraceletFragment$o extends Lambda implements Function1 {
    public final boolean enabled;

    public BraceletFragment$o(boolean enabled) {
        super(1);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o) {
        BraceletSettingItem item = (BraceletSettingItem) o;
        Intrinsics.checkNotNullParameter(item, "it");
        item.checked = this.enabled;
        return Unit.INSTANCE;
    }
}
