/*
 * Camera permission callback for the custom watch face edit page. Once permission is granted it
 * opens the image camera; otherwise it shows one of two fixed toast messages.
 */
package com.selbedex.crabapple.iot.fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import app.ui.PermissionRequester;
import app.ui.ToastUtils;

import java.util.ArrayList;

public final class CustomWatchFaceCameraCallback implements PermissionRequester.PermissionCallback {
    public final CustomWatchFaceEditFragment fragment;

    public CustomWatchFaceCameraCallback(CustomWatchFaceEditFragment customWatchFaceEditFragment) {
        this.fragment = customWatchFaceEditFragment;
    }

    @Override
    public final void onPermanentDenied(ArrayList permissions) {
        // A permanent denial gets its own message, separate from a one-time denial.
        ToastUtils.show2(ToastUtils.INSTANCE, "相机权限被永久拒绝，请在设置中手动开启");
    }

    @Override
    public final void onDenied(ArrayList permissions) {
        ToastUtils.show2(ToastUtils.INSTANCE, "相机权限被拒绝，无法拍照");
    }

    @Override
    public final void onGranted() {
        CustomWatchFaceEditFragment customWatchFaceEditFragment = this.fragment;
        // The camera is set up with the compress engine and the sandbox copy engine, and
        // CameraMediaResultCallback passes the result list back to this same fragment.
        PictureSelector.create(customWatchFaceEditFragment).openCamera(SelectMimeType.ofImage()).setCompressEngine(new MediaEngineAdapter()).setSandboxFileEngine(new SandboxFileCopyEngine()).forResult(new CameraMediaResultCallback(customWatchFaceEditFragment));
    }
}
