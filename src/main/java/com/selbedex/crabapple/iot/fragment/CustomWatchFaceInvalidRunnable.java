/*
 * Runnable for a CustomWatchFaceEditFragment that shows a fixed toast message and then hides the
 * fragment's loading indicator.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.base.BaseFragment;

import app.ui.ToastUtils;

public final class CustomWatchFaceInvalidRunnable implements Runnable {
    public final CustomWatchFaceEditFragment fragment;

    public CustomWatchFaceInvalidRunnable(CustomWatchFaceEditFragment customWatchFaceEditFragment) {
        this.fragment = customWatchFaceEditFragment;
    }

    @Override
    public final void run() {
        BaseFragment baseFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        ToastUtils.show2(ToastUtils.INSTANCE,
                "\u8868\u76d8\u6570\u636e\u6821\u9a8c\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u540c\u6b65\u8868\u76d8");
        // hideLoading is declared on BaseFragment, so the fragment is used here only through its
        // base type.
        baseFragment.hideLoading();
    }
}
