/*
 * Tests whether an AlarmItem has the same id as the item captured at construction, and returns the
 * answer as a Boolean for callers that expect a one-argument function.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.model.AlarmItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlarmIdMatcher extends Lambda implements Function1 {
    public final AlarmItem item;

    public AlarmIdMatcher(AlarmItem alarmItem) {
        super(1);
        this.item = alarmItem;
    }

    @Override
    public final Object invoke(Object obj) {
        AlarmItem it = (AlarmItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The captured item is read on every call, so it must not be null when invoke runs.
        return Boolean.valueOf(it.getId() == this.item.getId());
    }
}
