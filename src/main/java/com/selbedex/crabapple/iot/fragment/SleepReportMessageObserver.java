/*
 * LiveData observer that shows each non-empty message string as a toast. An empty string is
 * ignored, and a null value fails the checkNotNull call.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import app.ui.ToastUtils;

public final class SleepReportMessageObserver implements Observer {
    public SleepReportMessageObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        String message = (String) obj;
        Intrinsics.checkNotNull(message);
        if (message.length() > 0) {
            ToastUtils.show2(ToastUtils.INSTANCE, message);
        }
    }
}
