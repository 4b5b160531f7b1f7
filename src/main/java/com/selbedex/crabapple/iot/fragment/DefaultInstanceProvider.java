/*
 * Zero-argument function that returns a new FlashRecordingViewModel backed by a new
 * FlashRecordingRepositoryImpl on every invoke; it holds no state, so the single INSTANCE can be
 * shared.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.iot.viewmodel.FlashRecordingViewModel;

public final class DefaultInstanceProvider extends Lambda implements Function0 {
    public static final DefaultInstanceProvider INSTANCE = new DefaultInstanceProvider();

    public DefaultInstanceProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new FlashRecordingViewModel(new app.health.callbacks.FlashRecordingRepositoryImpl());
    }
}
