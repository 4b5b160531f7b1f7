/*
 * Kotlin lambda that observes the view model's device count; DeviceFragment.initObservers wraps it
 * in ObserverAdapter so LiveData can call it.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Shows the device count and hides the count and the more button when it is zero
public final class DeviceCountObserver extends Lambda implements Function1 {

    public final DeviceFragment fragment;

    @Override
    public final Object invoke(Object value) {
        Integer n = (Integer)value;
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so a zero count still keeps its layout
        // space. A null count is treated like a non-zero one and stays visible.
        DeviceFragment.bindingOf(this.fragment).tvDeviceCount.setVisibility((n == null || n.intValue() != 0 ? 0 : 4));
        DeviceFragment.bindingOf(this.fragment).btnMore.setVisibility((n == null || n.intValue() != 0 ? 0 : 4));
        // The text is the count followed by a fixed suffix.
        DeviceFragment.bindingOf(this.fragment).tvDeviceCount.setText(n + "个设备");
        return Unit.INSTANCE;
    }

    public DeviceCountObserver(DeviceFragment deviceFragment) {
        super(1);
        this.fragment = deviceFragment;
    }
}
