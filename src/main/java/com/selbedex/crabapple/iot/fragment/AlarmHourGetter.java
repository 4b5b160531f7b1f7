/*
 * Stateless one-argument function, shared through its single INSTANCE, that maps an alarm item to
 * its hour as a boxed Integer.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.iot.model.AlarmItem;

public final class AlarmHourGetter extends Lambda implements Function1 {
    public static final AlarmHourGetter INSTANCE = new AlarmHourGetter();

    public AlarmHourGetter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not an AlarmItem fails this cast with ClassCastException.
        AlarmItem alarmItem = (AlarmItem) obj;
        return Integer.valueOf(alarmItem.getHour());
    }
}
