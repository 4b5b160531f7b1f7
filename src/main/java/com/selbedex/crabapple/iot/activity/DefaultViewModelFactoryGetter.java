/*
 * Returns the given activity's default view model factory; AddBluetoothDeviceActivity only uses it
 * when AddDeviceViewModelFactoryProvider.INSTANCE is null.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public DefaultViewModelFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
