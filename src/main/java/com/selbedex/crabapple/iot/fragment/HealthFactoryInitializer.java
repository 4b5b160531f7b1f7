/*
 * Shared singleton producer that returns a new HealthHomeViewModelFactory each time it is invoked,
 * so separate calls never share a factory instance.
 */
package com.selbedex.crabapple.iot.fragment;

import app.viewmodels.factory.HealthHomeViewModelFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HealthFactoryInitializer extends Lambda implements Function0 {
    public static final HealthFactoryInitializer INSTANCE = new HealthFactoryInitializer();

    public HealthFactoryInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new HealthHomeViewModelFactory();
    }
}
