package app.mine;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/** Uri → 沙盒文件转换。 */
public final class UriSandboxTransformEngine implements UriToFileTransformEngine {
    @Override public final void onUriToFileAsyncTransform(Context context, String str, String str2, OnKeyValueResultCallbackListener onKeyValueResultCallbackListener2) {
        // With no listener, nothing is copied. str is both the source and the result key; str2 is
        // passed to the copy unchanged.
        if (onKeyValueResultCallbackListener2 != null) {
            onKeyValueResultCallbackListener2.onCallback(str, SandboxTransformUtils.copyPathToSandbox(context, str, str2));
        }
    }
}
