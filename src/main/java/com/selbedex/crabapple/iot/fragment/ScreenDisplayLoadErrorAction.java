/*
 * Error handler for the same read as ScreenDisplayConfigAction. While the fragment is still added,
 * it ends loading, re-enables the controls and shows the same failure toast used for a missing
 * packet. The Throwable is only checked for null; it is neither shown nor logged.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenDisplayLoadErrorAction extends Lambda implements Function1 {
    public final ScreenDisplayFragment fragment;

    public ScreenDisplayLoadErrorAction(ScreenDisplayFragment screenDisplayFragment) {
        super(1);
        this.fragment = screenDisplayFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        ScreenDisplayFragment fragment = this.fragment;
        if (fragment.isAdded()) {
            fragment.isLoading = false;
            fragment.hideLoading();
            fragment.setControlsEnabled(true);
            fragment.showToast("读取抬腕亮屏配置失败");
        }
        return Unit.INSTANCE;
    }
}
