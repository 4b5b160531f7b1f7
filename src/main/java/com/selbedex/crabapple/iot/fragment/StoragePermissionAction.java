/*
 * Requests read access to images so the custom watch-face editor can pick a picture, and hands the
 * result to ImagePickPermissionCallback.
 */
package com.selbedex.crabapple.iot.fragment;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.PermissionRequester;

public final class StoragePermissionAction extends Lambda implements Function0 {
    public final CustomWatchFaceEditFragment fragment;

    public StoragePermissionAction(CustomWatchFaceEditFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        CustomWatchFaceEditFragment fragment = this.fragment;
        // From API 33, Android uses READ_MEDIA_IMAGES instead of broad storage reads, so the
        // permission depends on the running SDK level. For example, API 32 requests
        // READ_EXTERNAL_STORAGE.
        ArrayList permissions = Build.VERSION.SDK_INT >= 33
                ? CollectionsKt.arrayListOf(new String[]{"android.permission.READ_MEDIA_IMAGES"})
                : CollectionsKt.arrayListOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        // requireActivity throws IllegalStateException when the fragment is not attached.
        FragmentActivity activity = fragment.requireActivity();
        PermissionRequester.requestPermissions(activity, permissions, "需要存储权限来选择图片",
                new ImagePickPermissionCallback(fragment), false);
        return Unit.INSTANCE;
    }
}
