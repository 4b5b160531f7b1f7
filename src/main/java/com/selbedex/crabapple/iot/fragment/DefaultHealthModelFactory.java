/*
 * Singleton no-argument function that builds a new AddDeviceViewModelFactory on every invoke, so
 * no factory instance is reused between calls.
 */
package com.selbedex.crabapple.iot.fragment;

import app.viewmodels.factory.AddDeviceViewModelFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultHealthModelFactory extends Lambda implements Function0 {
    public static final DefaultHealthModelFactory INSTANCE = new DefaultHealthModelFactory();

    public DefaultHealthModelFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AddDeviceViewModelFactory();
    }
}
