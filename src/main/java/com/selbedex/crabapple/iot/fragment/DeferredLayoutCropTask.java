package com.selbedex.crabapple.iot.fragment;

import app.ui.ToastUtils;

/**
 * Runs a deferred UI step of a fragment, chosen by kind. Kind 3 (custom watch face status 5): the
 * custom watch face has reached the device, so the sync loading is hidden and success is shown.
 */
public final class DeferredLayoutCropTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredLayoutCropTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 3) {
            CustomWatchFaceEditFragment fragment = (CustomWatchFaceEditFragment) this.target;
            fragment.hideLoading();
            ToastUtils.show2(ToastUtils.INSTANCE, "同步成功");
        }
    }
}
