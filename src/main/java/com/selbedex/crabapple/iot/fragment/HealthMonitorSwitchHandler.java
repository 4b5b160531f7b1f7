/*
 * Kotlin one-argument function that unboxes a Boolean switch state, forwards it to
 * HealthMonitorFragment.onSwitchToggled and returns Unit. A null argument throws
 * NullPointerException on unboxing.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HealthMonitorSwitchHandler extends Lambda implements Function1 {
    public final HealthMonitorFragment fragment;

    public HealthMonitorSwitchHandler(HealthMonitorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean checked = (Boolean) obj;
        this.fragment.onSwitchToggled(checked);
        return Unit.INSTANCE;
    }
}
