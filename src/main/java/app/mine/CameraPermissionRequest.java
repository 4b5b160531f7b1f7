/*
 * When invoked as a Kotlin no-argument function, requests the camera permission with a rationale
 * message and lets CameraPermissionHandler react to the outcome.
 */
package app.mine;

import android.Manifest;

import androidx.annotation.NonNull;

import com.selbedex.crabapple.mine.fragment.MineFragment;

import java.util.ArrayList;

import app.ui.PermissionRequester;
import kotlin.jvm.functions.Function0;
/**
 * 拍照权限请求
 */
public final class CameraPermissionRequest extends kotlin.jvm.internal.Lambda implements Function0 {
    public final MineFragment fragment;

    public CameraPermissionRequest(@NonNull MineFragment fragment) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.fragment = fragment;
    }
    @Override
    public Object invoke() {
        ArrayList<String> permissions = kotlin.collections.CollectionsKt.arrayListOf(
                new String[]{Manifest.permission.CAMERA}
        );

        PermissionRequester.request(
                fragment.requireActivity(),
                permissions,
                "需要相机权限来拍照",
                new CameraPermissionHandler(fragment),
                false
        );
        // The Kotlin function type expects Unit, so the singleton is returned instead of null.
        return kotlin.Unit.INSTANCE;
    }
}
