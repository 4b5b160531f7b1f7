/*
 * Builds the storage permission list for the running Android version and requests it.
 * GalleryPermissionHandler then reacts to the result.
 */
package app.mine;

import android.Manifest;
import android.os.Build;

import androidx.annotation.NonNull;

import com.selbedex.crabapple.mine.fragment.MineFragment;

import java.util.ArrayList;

import app.ui.PermissionRequester;
import kotlin.jvm.functions.Function0;
/**
 * 存储权限请求
 */
public final class StoragePermissionRequest extends kotlin.jvm.internal.Lambda implements Function0 {
    public final MineFragment fragment;

    public StoragePermissionRequest(@NonNull MineFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ArrayList<String> permissions;

        // From Android 13 (TIRAMISU, API 33), image access uses READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE. Older versions still ask for READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = kotlin.collections.CollectionsKt.arrayListOf(
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            );
        } else {
            permissions = kotlin.collections.CollectionsKt.arrayListOf(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
            );
        }

        PermissionRequester.request(
                fragment.requireActivity(),
                permissions,
                "需要存储权限来选择图片",
                new GalleryPermissionHandler(fragment),
                false
        );
        // The Kotlin Function0 type expects Unit, so the singleton is returned.
        return kotlin.Unit.INSTANCE;
    }
}
