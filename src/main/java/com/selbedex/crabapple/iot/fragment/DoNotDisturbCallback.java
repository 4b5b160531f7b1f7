/*
 * Receives the result of a do-not-disturb load. On success the data goes to a DndConfigUpdateTask
 * that is posted on the fragment's handler; on error the fragment is only marked as loaded.
 */
package com.selbedex.crabapple.iot.fragment;

import app.login.network.ResultCallback;

public final class DoNotDisturbCallback implements ResultCallback<Object> {
    public final DoNotDisturbFragment fragment;

    public DoNotDisturbCallback(DoNotDisturbFragment doNotDisturbFragment) {
        this.fragment = doNotDisturbFragment;
    }

    @Override
    public final void onError(int code, String errorMsg) {
        // The load failed: the page's own settings stand and a change is saved.
        this.fragment.isLoaded = true;
    }

    @Override
    public final void onSuccess(Object data) {
        DoNotDisturbFragment doNotDisturbFragment = this.fragment;
        // Posting instead of running here puts the update on the handler's looper thread, after
        // any work already queued there.
        doNotDisturbFragment.handler.post(new DndConfigUpdateTask(data, doNotDisturbFragment));
    }
}
