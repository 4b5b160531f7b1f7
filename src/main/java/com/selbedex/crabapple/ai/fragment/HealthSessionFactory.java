package com.selbedex.crabapple.ai.fragment;

import intrinsics.o_2;

import app.viewmodels.factory.AddDeviceViewModelFactory;

public final class HealthSessionFactory extends o_2 implements de.a_2 {
    public static final HealthSessionFactory INSTANCE = new HealthSessionFactory();

    public HealthSessionFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Builds a new AddDeviceViewModelFactory on every call; INSTANCE holds no state of its
        // own.
        return new AddDeviceViewModelFactory();
    }
}
