package com.selbedex.crabapple.iot.fragment;

import app.viewmodels.factory.DeviceDetailViewModelFactory;
import app.health.callbacks.IotApiRepository;

public final class SleepReportRepositoryProvider extends ee.o_2 implements de.a_2 {
    public static final SleepReportRepositoryProvider INSTANCE = new SleepReportRepositoryProvider();

    public SleepReportRepositoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Each invoke builds a new factory around a new IotApiRepository.
        return new DeviceDetailViewModelFactory(new IotApiRepository());
    }
}
