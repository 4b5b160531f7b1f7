/*
 * Handles the storage-permission result for choosing a watch-face image. A denial or a permanent
 * denial shows a toast. A grant opens the gallery picker configured for images, and the result
 * goes to ImagePickResultListener for the same fragment.
 */
package com.selbedex.crabapple.iot.fragment;

import app.glide.GlideImageEngine;
import app.ui.PermissionRequester;
import app.ui.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import java.util.ArrayList;

public final class ImagePickPermissionCallback implements PermissionRequester.PermissionCallback {
    public final CustomWatchFaceEditFragment fragment;

    public ImagePickPermissionCallback(CustomWatchFaceEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermanentDenied(ArrayList permissions) {
        ToastUtils.show2(ToastUtils.INSTANCE, "存储权限被永久拒绝，请在设置中手动开启");
    }

    @Override
    public final void onDenied(ArrayList deniedPermissions) {
        ToastUtils.show2(ToastUtils.INSTANCE, "存储权限被拒绝，无法选择图片");
    }

    @Override
    public final void onGranted() {
        CustomWatchFaceEditFragment customWatchFaceEditFragment = this.fragment;
        // The picker allows exactly one image (single selection, minimum and maximum 1) with the
        // camera entry hidden. It loads images through Glide, compresses them with
        // PictureCompressEngine and maps URIs through SandboxUriTransformEngine.
        PictureSelector.create(customWatchFaceEditFragment).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false).setSelectionMode(1).setMaxSelectNum(1).setMinSelectNum(1).setImageEngine(GlideImageEngine.INSTANCE).setCompressEngine(new PictureCompressEngine()).setSandboxFileEngine(new SandboxUriTransformEngine()).forResult(new ImagePickResultListener(customWatchFaceEditFragment));
    }
}
