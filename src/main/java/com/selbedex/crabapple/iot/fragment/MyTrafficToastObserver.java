/*
 * Observes message strings and shows each non-empty one as a toast; an empty string shows nothing.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;

import app.ui.ToastUtils;

public final class MyTrafficToastObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        String message = (String) obj;
        if (message.length() > 0) {
            ToastUtils.show2(ToastUtils.INSTANCE, message);
        }
    }
}
