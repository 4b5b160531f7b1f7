/*
 * Maps an AlarmItem to its hour, boxed as an Integer, for code that takes a one-argument function.
 * It keeps no state, so the single shared INSTANCE serves every caller.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.model.AlarmItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlarmHourSelector extends Lambda implements Function1 {
    public static final AlarmHourSelector INSTANCE = new AlarmHourSelector();

    public AlarmHourSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        AlarmItem it = (AlarmItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The hour is boxed because Function1.invoke returns Object.
        return Integer.valueOf(it.getHour());
    }
}
