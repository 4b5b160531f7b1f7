/*
 * Handler tied to a looper the caller supplies; it null-checks the looper and each message, then
 * keeps Handler's default handling.
 */
package com.obdevex.ringsdk.ext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

final class AppThreadHandler extends Handler {
    public AppThreadHandler(Looper looper) {
        super(looper);
        Intrinsics.checkNotNullParameter(looper, "looper");
    }

    @Override
    public void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.handleMessage(msg);
    }

}
