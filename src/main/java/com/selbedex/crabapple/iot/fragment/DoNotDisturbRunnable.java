/*
 * Reports a failed do-not-disturb save on the UI thread. The mode field, set by the chosen
 * constructor, picks the branch in run. Mode 0 holds a request token, the fragment and an error
 * message.
 */
package com.selbedex.crabapple.iot.fragment;

import com.google.android.exoplayer2.util.ListenerSet;

import app.ui.ToastUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DoNotDisturbRunnable implements Runnable {
    public final Serializable payload;
    public final Object target;
    public final int token;
    public final int mode;

    /**
     * The token identifies the save request that produced this failure.
     */
    public DoNotDisturbRunnable(int token, DoNotDisturbFragment fragment, String errorMsg) {
        this.mode = 0;
        this.payload = errorMsg;
        this.target = fragment;
        this.token = token;
    }

    public DoNotDisturbRunnable(CopyOnWriteArraySet listeners, int eventFlag, ListenerSet.Event event) {
        this.mode = 1;
        this.payload = listeners;
        this.token = eventFlag;
        this.target = event;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int token = this.token;
        Object target = this.target;
        Serializable payload = this.payload;
        switch (mode) {
            case 0:
                String errorMsg = (String) payload;
                DoNotDisturbFragment doNotDisturbFragment = (DoNotDisturbFragment) target;
                Intrinsics.checkNotNullParameter(errorMsg, "$errorMsg");
                Intrinsics.checkNotNullParameter(doNotDisturbFragment, "this$0");
                // A token that no longer matches requestToken belongs to an older request, so its
                // failure is ignored and does not undo a newer save's UI state.
                if (token == doNotDisturbFragment.requestToken) {
                    doNotDisturbFragment.clearPendingSave();
                    doNotDisturbFragment.hideLoading();
                    // saving is cleared before the controls are re-enabled, so the user can retry
                    // straight away.
                    doNotDisturbFragment.saving = false;
                    doNotDisturbFragment.updateEnabled(true);
                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                    // An empty or whitespace-only error message is replaced by a default failure
                    // text, so the toast is never blank.
                    if (StringsKt.isBlank(errorMsg)) {
                        errorMsg = "保存失败";
                    }
                    ToastUtils.show2(toastUtils, errorMsg);
                    return;
                }
                return;
            default:
                // dropped: R8-merged library lambda (ListenerSet's queued event to its listeners), internals not public
                return;
        }
    }
}
