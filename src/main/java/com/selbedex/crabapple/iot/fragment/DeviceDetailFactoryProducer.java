/*
 * Produces a DeviceDetailViewModelFactory backed by an IotApiRepository whenever it is invoked.
 */
package com.selbedex.crabapple.iot.fragment;

import app.viewmodels.factory.DeviceDetailViewModelFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.health.callbacks.IotApiRepository;

public final class DeviceDetailFactoryProducer extends Lambda implements Function0 {
    public static final DeviceDetailFactoryProducer INSTANCE = new DeviceDetailFactoryProducer();

    public DeviceDetailFactoryProducer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Each call builds a new repository and a new factory. Nothing is cached, even when the
        // shared INSTANCE is used.
        return new DeviceDetailViewModelFactory(new IotApiRepository());
    }
}
