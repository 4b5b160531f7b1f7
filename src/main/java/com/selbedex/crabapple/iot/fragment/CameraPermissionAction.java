/*
 * Requests the camera permission for the custom watch-face editor and hands the result to
 * CustomWatchFaceCameraCallback.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.PermissionRequester;

public final class CameraPermissionAction extends Lambda implements Function0 {
    public final CustomWatchFaceEditFragment fragment;

    public CameraPermissionAction(CustomWatchFaceEditFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        CustomWatchFaceEditFragment fragment = this.fragment;
        ArrayList permissions = CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"});
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while the fragment is attached to its activity.
        FragmentActivity activity = fragment.requireActivity();
        // The Chinese string is the reason text shown with the request, and the permission is
        // passed as a one-element list.
        PermissionRequester.requestPermissions(activity, permissions, "需要相机权限来拍照",
                new CustomWatchFaceCameraCallback(fragment), false);
        return Unit.INSTANCE;
    }
}
