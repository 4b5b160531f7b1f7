/*
 * Supplies the view model factory for SleepReportFragment. Each invoke builds a new
 * DeviceDetailViewModelFactory on a new IotApiRepository, and INSTANCE is the single shared
 * provider.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.viewmodels.factory.DeviceDetailViewModelFactory;
import app.health.callbacks.IotApiRepository;

public final class SleepReportRepositoryProvider extends Lambda implements Function0 {
    public static final SleepReportRepositoryProvider INSTANCE = new SleepReportRepositoryProvider();

    public SleepReportRepositoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DeviceDetailViewModelFactory(new IotApiRepository());
    }
}
