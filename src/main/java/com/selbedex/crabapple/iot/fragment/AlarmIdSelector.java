/*
 * A stateless one-argument Kotlin function, shared through INSTANCE, that maps an AlarmItem to its
 * id.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.selbedex.crabapple.iot.model.AlarmItem;

public final class AlarmIdSelector extends Lambda implements Function1 {
    public static final AlarmIdSelector INSTANCE = new AlarmIdSelector();

    @Override
    public final Object invoke(Object o) {
        // Any argument that is not an AlarmItem throws ClassCastException here.
        AlarmItem item = (AlarmItem) o;
        return item.getId();
    }

    public AlarmIdSelector() {
        super(1);
    }
}
