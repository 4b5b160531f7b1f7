package com.selbedex.crabapple.iot.fragment;

/**
 * Forwards the Boolean it receives to onSwitchToggled; a null argument throws when unboxed.
 */
public final class HealthMonitorSwitchHandler extends ee.o_2 implements de.l_2 {
    public final HealthMonitorFragment fragment;

    public HealthMonitorSwitchHandler(HealthMonitorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = (Boolean) obj;
        int i = HealthMonitorFragment.$stable;
        this.fragment.onSwitchToggled(z);
        return pd.s_2.a;
    }
}
