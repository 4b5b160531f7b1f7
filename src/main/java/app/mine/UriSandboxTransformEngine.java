package app.mine;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/** Uri → 沙盒文件转换。 */
public final class UriSandboxTransformEngine implements UriToFileTransformEngine {
    @Override public final void onUriToFileAsyncTransform(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener listener) {
        // With no listener, nothing is copied. srcPath is both the source and the result key; mimeType is
        // passed to the copy unchanged.
        if (listener != null) {
            listener.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType));
        }
    }
}
