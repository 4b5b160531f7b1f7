/*
 * Factory producer for DeviceFragment's view-model lazy. Each invoke builds a new
 * HomeViewModelFactory over a new IotApiRepository, so separate calls share no repository.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.viewmodels.factory.HomeViewModelFactory;
import app.health.callbacks.IotApiRepository;

// Supplies the view-model factory backed by the IoT repository
public final class DeviceRepositoryFactory extends Lambda implements Function0 {
    public static final DeviceRepositoryFactory INSTANCE = new DeviceRepositoryFactory();

    @Override
    public final Object invoke() {
        return new HomeViewModelFactory(new IotApiRepository());
    }

    public DeviceRepositoryFactory() {
        super(0);
    }
}
