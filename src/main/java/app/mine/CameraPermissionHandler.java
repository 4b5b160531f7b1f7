/*
 * Handles the camera permission result. On grant it opens the picture selector's camera for
 * images, with compression and sandbox copying plugged in. CameraResultHandler then takes the
 * captured photo, turns it into a local file path and passes that path to the fragment's view
 * model as the new avatar. On denial it only shows a toast. CameraFileCallbackAdapter is the
 * bridge CameraCompressEngine uses to report Luban results back to the selector.
 */
package app.mine;

import androidx.annotation.NonNull;

import com.selbedex.crabapple.mine.fragment.MineFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.util.ArrayList;

import app.ui.PermissionRequester;
import app.ui.ToastUtils;
import top.zibin.luban.OnNewCompressListener;

/**
 * 拍照权限处理器
 * <p>
 * 处理权限授予和拒绝后的回调
 */
public final class CameraPermissionHandler implements PermissionRequester.PermissionCallback {
    public final MineFragment fragment;

    public CameraPermissionHandler(@NonNull MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the camera for one image. CameraCompressEngine handles compression and
     * UriToSandboxTransformEngine handles sandbox copying.
     */
    @Override
    public void onGranted() {
        // 权限已授予，打开相机
        PictureSelector.create(fragment)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new CameraCompressEngine())
                .setSandboxFileEngine(new UriToSandboxTransformEngine())
                .forResult(new CameraResultHandler(fragment));
    }

    @Override
    public void onDenied(ArrayList<String> deniedPermissions) {
        ToastUtils.INSTANCE.show2(ToastUtils.INSTANCE,"相机权限被拒绝，无法拍照");
    }

    @Override
    public void onPermanentDenied(ArrayList<String> permanentlyDeniedPermissions) {
        // A permanent denial gets a message that sends the user to system settings instead of the
        // plain refusal text.
        ToastUtils.INSTANCE.show2(ToastUtils.INSTANCE,"相机权限被永久拒绝，请在设置中手动开启");
    }

    /**
     * 相机拍照结果处理器
     */
    public static final class CameraResultHandler implements OnResultCallbackListener<LocalMedia> {
        public final MineFragment fragment;

        public CameraResultHandler(@NonNull MineFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // A null or empty list leaves the avatar unchanged.
            if (result == null || result.isEmpty()) {
                return;
            }

            // Only the first item is used, and any further items are ignored.
            LocalMedia media = result.get(0);
            // 获取沙盒路径
            String newAvatarPath = media.getSandboxPath();
            if (newAvatarPath == null) {
                // When no sandbox path was set, this falls back to copying the original path into
                // app storage, treating it as JPEG.
                newAvatarPath = SandboxTransformUtils.copyPathToSandbox(fragment.getContext(), media.getPath(), "image/jpeg");
            }

            // 更新头像
            if (newAvatarPath != null) {
                // This is reached only when one of the two steps produced a path. If both are
                // null, the avatar update is skipped silently.
                fragment.getViewModel().updateAvatar(newAvatarPath);
            }
        }

        @Override
        public void onCancel() {
            // 取消拍照
        }
    }

    /**
     * 图片压缩适配器，隐藏与 FileCallback 的转换细节
     */
    public static final class CameraFileCallbackAdapter implements OnNewCompressListener {
        public final OnKeyValueResultCallbackListener listener;

        public CameraFileCallbackAdapter(OnKeyValueResultCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart() {
            // 压缩开始，无需处理
        }

        @Override
        public void onSuccess(String source, java.io.File file) {
            if (listener != null) {
                // Luban's File result becomes its absolute path, keyed by the source path the
                // selector passed in. A null file is forwarded as null.
                listener.onCallback(source, file != null ? file.getAbsolutePath() : null);
            }
        }

        @Override
        public void onError(String source, Throwable e) {
            if (listener != null) {
                // A failed compression still reports the source key with a null value, so the
                // selector hears back for that source too.
                listener.onCallback(source, null);
            }
        }
    }
}
