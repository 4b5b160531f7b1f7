/*
 * Opens the PictureSelector image gallery once the permission is granted, configured from the
 * feedback fragment's state; both kinds of denial do nothing. The picker starts with the
 * fragment's selectedMedia, is capped at maxImageCount, and passes picked files through
 * ImageCompressEngine and UriSandboxTransformEngine. It then hands the final list to
 * ImagePickResultCallback.
 */
package app.mine;

import com.selbedex.crabapple.mine.fragment.FeedbackFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import app.glide.GlideImageEngine;


import app.ui.PermissionRequester;

import java.util.ArrayList;

/** 权限授予后打开相册选图。 */
public final class GalleryPermissionCallback implements PermissionRequester.PermissionCallback {
    public final FeedbackFragment fragment;

    public GalleryPermissionCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGranted() {
        FeedbackFragment feedbackFragment = this.fragment;
        PictureSelector.create(feedbackFragment)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(2)
                .setMaxSelectNum(feedbackFragment.maxImageCount)
                .setMinSelectNum(1)
                .setImageEngine(GlideImageEngine.INSTANCE)
                .setSelectedData(feedbackFragment.selectedMedia)
                .setCompressEngine(new ImageCompressEngine())
                .setSandboxFileEngine(new UriSandboxTransformEngine())
                .forResult(new ImagePickResultCallback(feedbackFragment));
    }

    @Override
    public final void onDenied(ArrayList arrayList) {
    }

    @Override
    public final void onPermanentDenied(ArrayList arrayList) {
    }
}
