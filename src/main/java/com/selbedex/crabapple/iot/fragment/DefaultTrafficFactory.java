/*
 * Produces a new TrafficViewModelFactory each time it is invoked. AvailableTrafficPackageFragment
 * passes the shared INSTANCE as the factory producer for its TrafficViewModel.
 */
package com.selbedex.crabapple.iot.fragment;

import app.viewmodels.factory.TrafficViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Produces the ViewModel factory used to create the TrafficViewModel.
 */
public final class DefaultTrafficFactory extends Lambda implements Function0 {
    public static final DefaultTrafficFactory INSTANCE = new DefaultTrafficFactory();

    public DefaultTrafficFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new TrafficViewModelFactory();
    }
}
