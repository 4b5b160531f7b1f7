package com.selbedex.crabapple.iot.fragment;

import app.viewmodels.factory.FlashRecordingViewModelFactory;
import functions.Function0;
import intrinsics.Lambda;

/**
 * ViewModel 工厂 Provider
 */
public final class FactoryProvider extends Lambda implements Function0 {
    /**
     * A single shared instance. Each invoke builds a new FlashRecordingViewModelFactory.
     */
    public static final FactoryProvider FACTORY = new FactoryProvider();

    public FactoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new FlashRecordingViewModelFactory();
    }
}
