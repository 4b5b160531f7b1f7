/*
 * Marks a settings item as checked every time. The shared INSTANCE holds no state, so one object
 * can serve every call.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemCheckedMarker extends Lambda implements Function1 {
    public static final ItemCheckedMarker INSTANCE = new ItemCheckedMarker();

    public ItemCheckedMarker() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        BraceletSettingItem item = (BraceletSettingItem) o;
        Intrinsics.checkNotNullParameter(item, "it");
        // Only the checked flag changes, and the subtitle keeps its current text.
        item.checked = true;
        return Unit.INSTANCE;
    }
}
