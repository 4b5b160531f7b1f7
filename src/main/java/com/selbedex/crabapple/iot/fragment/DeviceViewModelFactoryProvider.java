package com.selbedex.crabapple.iot.fragment;

import app.health.callbacks.IotApiRepository;
import app.viewmodels.factory.DeviceDetailViewModelFactory;

/**
 * Each call builds a fresh repository and factory; the shared INSTANCE holds no state.
 */
public final class DeviceViewModelFactoryProvider extends ee.o_2 implements de.a_2 {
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
