/*
 * Singleton Kotlin function object that maps an AlarmItem to its minute as a boxed Integer.
 * AlarmSaveFunction pairs it with AlarmHourGetter in compareBy, so alarms sort by hour and then by
 * minute.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.iot.model.AlarmItem;

public final class AlarmMinuteGetter extends Lambda implements Function1 {
    public static final AlarmMinuteGetter INSTANCE = new AlarmMinuteGetter();

    public AlarmMinuteGetter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        AlarmItem alarmItem = (AlarmItem) obj;
        Intrinsics.checkNotNullParameter(alarmItem, "it");
        return Integer.valueOf(alarmItem.getMinute());
    }
}
