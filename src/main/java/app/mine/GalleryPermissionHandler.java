/*
 * Handles the storage permission result. On grant it opens the picture selector's gallery for a
 * single image, with Glide for thumbnails and with compression and sandbox copying plugged in.
 * GalleryResultHandler turns the chosen image into a local file path and passes it to the
 * fragment's view model as the new avatar. On denial it only shows a toast.
 * GalleryFileCallbackAdapter maps Luban's per-file compression callbacks onto the selector's
 * key/value listener.
 */
package app.mine;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.selbedex.crabapple.mine.fragment.MineFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.util.ArrayList;

import app.glide.GlideImageEngine;
import app.ui.PermissionRequester;
import app.ui.ToastUtils;
import app.ui.UriPathResolver;
import top.zibin.luban.OnNewCompressListener;

/**
 * 相册权限处理器
 * <p>
 * 处理权限授予和拒绝后的回调
 */
public final class GalleryPermissionHandler implements PermissionRequester.PermissionCallback {
    public final MineFragment fragment;

    public GalleryPermissionHandler(@NonNull MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Single selection mode with a minimum and maximum of one sets up a one-image pick. The camera
     * tile is hidden, so only existing images can be chosen here.
     */
    @Override
    public void onGranted() {
        // 权限已授予，打开相册
        PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageEngine(GlideImageEngine.INSTANCE)
                .setCompressEngine(new SimpleCompressEngine())
                .setSandboxFileEngine(new UriSandboxTransformEngine())
                .forResult(new GalleryResultHandler(fragment));
    }

    @Override
    public void onDenied(ArrayList<String> deniedPermissions) {
        ToastUtils.INSTANCE.show2(ToastUtils.INSTANCE,"存储权限被拒绝，无法选择图片");
    }

    @Override
    public void onPermanentDenied(ArrayList<String> permanentlyDeniedPermissions) {
        ToastUtils.INSTANCE.show2(ToastUtils.INSTANCE,"存储权限被永久拒绝，请在设置中手动开启");
    }

    /**
     * 相册选择结果处理器
     */
    public static final class GalleryResultHandler implements OnResultCallbackListener<LocalMedia> {
        public final MineFragment fragment;

        public GalleryResultHandler(@NonNull MineFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // A null or empty list leaves the avatar unchanged.
            if (result == null || result.isEmpty()) {
                return;
            }
            LocalMedia media = result.get(0);
            // 获取沙盒路径
            String newAvatarPath = media.getSandboxPath();
            // The path is looked up in three steps, and the first non-null one wins. First comes
            // the sandbox path from the sandbox engine, then a JPEG copy into app storage, then
            // the original path resolved as a Uri.
            if (newAvatarPath == null) {
                // 复制到沙盒
                newAvatarPath = SandboxTransformUtils.copyPathToSandbox(fragment.getContext(), media.getPath(), "image/jpeg");
                if (newAvatarPath == null) {
                    // 使用 UriPathResolver 解析真实路径
                    Context context = fragment.requireContext();
                    // The stored path string is parsed as a Uri so UriPathResolver can turn it
                    // into a file path.
                    Uri uri = Uri.parse(media.getPath());
                    newAvatarPath = UriPathResolver.getPathFromUri(context, uri);
                }
            }
            // 更新头像
            if (newAvatarPath != null) {
                // If all three lookups returned null, the selection is dropped without any
                // message.
                fragment.getViewModel().updateAvatar(newAvatarPath);
            }
        }

        @Override
        public void onCancel() {
            // 取消选择
        }
    }

    /**
     * 图片压缩适配器，隐藏与 FileCallback 的转换细节
     */
    public static final class GalleryFileCallbackAdapter implements OnNewCompressListener {
        public final OnKeyValueResultCallbackListener listener;

        public GalleryFileCallbackAdapter(OnKeyValueResultCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart() {
            // 压缩开始，无需处理
        }

        @Override
        public void onSuccess(String source, java.io.File file) {
            if (listener != null) {
                // The compressed File becomes its absolute path under the original source key, and
                // a null File stays null.
                listener.onCallback(source, file != null ? file.getAbsolutePath() : null);
            }
        }

        @Override
        public void onError(String source, Throwable e) {
            if (listener != null) {
                // Errors are reported as a null value for the source key, so the listener still
                // hears about the failed file.
                listener.onCallback(source, null);
            }
        }
    }
}
