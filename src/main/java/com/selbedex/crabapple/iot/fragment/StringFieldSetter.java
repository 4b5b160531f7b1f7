/*
 * Kotlin one-argument function that writes the captured string into the selectText field of the
 * BraceletSettingItem it receives. It changes the item in place and returns Unit, and a null item
 * fails checkNotNullParameter.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringFieldSetter extends Lambda implements Function1 {
    public final String value;

    public StringFieldSetter(String value) {
        super(1);
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        BraceletSettingItem braceletSettingItem = (BraceletSettingItem) obj;
        Intrinsics.checkNotNullParameter(braceletSettingItem, "it");
        braceletSettingItem.selectText = this.value;
        return Unit.INSTANCE;
    }
}
