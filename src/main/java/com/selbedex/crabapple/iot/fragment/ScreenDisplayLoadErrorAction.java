package com.selbedex.crabapple.iot.fragment;

public final class ScreenDisplayLoadErrorAction extends ee.o_2 implements de.l_2 {
    public final ScreenDisplayFragment fragment;

    public ScreenDisplayLoadErrorAction(ScreenDisplayFragment screenDisplayFragment) {
        super(1);
        this.fragment = screenDisplayFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ee.n_2.g((Throwable) obj, "it");
        ScreenDisplayFragment fragment = this.fragment;
        // Resets loading and controls as the success path does, but only while the fragment is
        // still added.
        if (fragment.isAdded()) {
            fragment.isLoading = false;
            fragment.hideLoading();
            fragment.setControlsEnabled(true);
            fragment.showToast("读取抬腕亮屏配置失败");
        }
        return pd.s_2.a;
    }
}
