/*
 * Uri-to-file engine for the picture selector that copies the source into the app sandbox and
 * reports the source path together with the copied path to the listener.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public final class SandboxFileCopyEngine implements UriToFileTransformEngine {
    @Override
    public final void onUriToFileAsyncTransform(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener listener) {
        // Without a listener, no copy is made.
        if (listener != null) {
            listener.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType));
        }
    }
}
