/*
 * Produces the factory for the device detail view model; each call builds a fresh IotApiRepository
 * and wraps it in a new DeviceDetailViewModelFactory, so no repository is shared between calls.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.health.callbacks.IotApiRepository;
import app.viewmodels.factory.DeviceDetailViewModelFactory;

public final class DeviceViewModelFactoryProvider extends Lambda implements Function0 {
    public static final DeviceViewModelFactoryProvider INSTANCE = new DeviceViewModelFactoryProvider();

    public DeviceViewModelFactoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        IotApiRepository iotApiRepository = new IotApiRepository();
        return new DeviceDetailViewModelFactory(iotApiRepository);
    }
}
