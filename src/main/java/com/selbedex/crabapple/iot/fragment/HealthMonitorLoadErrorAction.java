/*
 * Handles a failure while reading the health-monitor config. If the fragment is still added, it
 * ends loading, re-enables the controls and shows an error toast. The Throwable itself is not
 * used.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HealthMonitorLoadErrorAction extends Lambda implements Function1 {
    public final HealthMonitorFragment fragment;

    @Override
    public final Object invoke(Object value) {
        Throwable it = (Throwable)value;
        Intrinsics.checkNotNullParameter(it, "it");
        HealthMonitorFragment fragment = this.fragment;
        // Skipped after the fragment is removed, so no UI calls reach a detached fragment.
        if (fragment.isAdded()) {
            fragment.isLoading = false;
            fragment.hideLoading();
            fragment.setControlsEnabled(true);
            fragment.showToast("读取健康监测配置失败");
        }

        return Unit.INSTANCE;
    }

    public HealthMonitorLoadErrorAction(HealthMonitorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
