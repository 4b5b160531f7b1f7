/*
 * Observer that shows each non-empty String it receives as a toast.
 */
package com.selbedex.crabapple.iot.fragment;

import app.ui.ToastUtils;
import androidx.lifecycle.Observer;

public final class ToastMessageObserver
        implements Observer {

    @Override
    public final void onChanged(Object object) {
        final String message = (String) object;
        // An empty message shows nothing; the value must not be null, because length() is called
        // on it.
        if (message.length() > 0) {
            ToastUtils.show2(
                    ToastUtils.INSTANCE,
                    message);
        }
    }
}
