/*
 * Copies a picked media path into the app's sandbox and reports the copy's path back, keyed by the
 * original path.
 */
package app.mine;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * 自定义沙盒转换引擎，实现 UriToFileTransformEngine
 * <p>将源路径复制到应用沙盒</p>
 */
public final class UriToSandboxTransformEngine implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        // Without a callback nothing is copied. Otherwise the copy runs on the calling thread, and
        // its result, null included, goes straight to the callback.
        if (call != null) {
            String s = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType);
            call.onCallback(srcPath, s);
        }
    }
}
