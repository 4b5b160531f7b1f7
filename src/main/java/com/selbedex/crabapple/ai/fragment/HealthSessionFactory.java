/*
 * Stateless zero-argument function kept as one shared instance; every invoke builds a new
 * AddDeviceViewModelFactory rather than reusing one.
 */
package com.selbedex.crabapple.ai.fragment;

import kotlin.jvm.internal.Lambda;

import app.viewmodels.factory.AddDeviceViewModelFactory;

public final class HealthSessionFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final HealthSessionFactory INSTANCE = new HealthSessionFactory();

    public HealthSessionFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AddDeviceViewModelFactory();
    }
}
