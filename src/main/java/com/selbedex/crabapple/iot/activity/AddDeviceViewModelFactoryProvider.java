/*
 * Supplies the view model factory to AddBluetoothDeviceActivity's ViewModelLazy: each invoke
 * returns a new AddDeviceViewModelFactory, and the static INSTANCE is the producer the activity
 * passes.
 */
package com.selbedex.crabapple.iot.activity;

import app.viewmodels.factory.AddDeviceViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddDeviceViewModelFactoryProvider extends Lambda implements Function0 {
    public static final AddDeviceViewModelFactoryProvider INSTANCE = new AddDeviceViewModelFactoryProvider();

    public AddDeviceViewModelFactoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AddDeviceViewModelFactory();
    }
}
