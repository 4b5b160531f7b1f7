package com.selbedex.crabapple.iot.fragment;

import app.viewmodels.factory.DeviceDetailViewModelFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.health.callbacks.IotApiRepository;

/**
 * One shared stateless instance, but each call builds a new factory around a new IotApiRepository.
 */
public final class BraceletFragment$c0 extends Lambda implements Function0 {
    public static final BraceletFragment$c0 INSTANCE = new BraceletFragment$c0();

    public BraceletFragment$c0() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DeviceDetailViewModelFactory(new IotApiRepository());
    }
}
