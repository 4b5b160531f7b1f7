/*
 * One-argument predicate that returns Boolean true for an alarm item whose id equals the id of the
 * item captured at construction, matching by id rather than by object identity or equals.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.iot.model.AlarmItem;

public final class AlarmItemIdPredicate extends Lambda implements Function1 {
    /**
     * Only the id of this item is read, once per call.
     */
    public final AlarmItem targetItem;

    public AlarmItemIdPredicate(AlarmItem alarmItem) {
        super(1);
        this.targetItem = alarmItem;
    }

    @Override
    public final Object invoke(Object obj) {
        AlarmItem alarmItem = (AlarmItem) obj;
        return Boolean.valueOf(alarmItem.getId() == this.targetItem.getId());
    }
}
