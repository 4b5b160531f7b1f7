package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.model.AlarmItem;

/**
 * Holds no state, so one INSTANCE is shared; maps an AlarmItem to its minute as an Integer.
 */
public final class AlarmMinuteGetter extends ee.o_2 implements de.l_2 {
    public static final AlarmMinuteGetter INSTANCE = new AlarmMinuteGetter();

    public AlarmMinuteGetter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        AlarmItem alarmItem = (AlarmItem) obj;
        ee.n_2.g(alarmItem, "it");
        return Integer.valueOf(alarmItem.getMinute());
    }
}
