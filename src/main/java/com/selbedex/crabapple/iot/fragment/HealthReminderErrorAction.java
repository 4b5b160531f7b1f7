/*
 * Handles a failed read of the health reminder configuration by dismissing loading and showing a
 * failure toast, but only while the fragment is added.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HealthReminderErrorAction extends Lambda implements Function1 {
    public final HealthReminderFragment fragment;

    public HealthReminderErrorAction(HealthReminderFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        Intrinsics.checkNotNullParameter(throwable, "it");
        // This check keeps a late error from touching a fragment that is no longer added.
        if (this.fragment.isAdded()) {
            HealthReminderFragment.dismissLoading(this.fragment);
            this.fragment.showToast("读取健康提醒配置失败");
        }
        return Unit.INSTANCE;
    }
}
