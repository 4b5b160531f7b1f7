package com.obdevex.ringsdk.ext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import intrinsics.n_2;

/**
 * Handler bound to the looper it is given; handleMessage adds nothing to Handler's default
 * handling.
 */
final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        n_2.g(looper, "looper");
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        n_2.g(msg, "msg");
        super.handleMessage(msg);
    }

}
