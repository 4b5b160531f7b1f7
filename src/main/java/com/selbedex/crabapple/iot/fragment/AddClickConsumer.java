/*
 * RxJava consumer for throttled clicks on the add-device button. Each emission opens the
 * fragment's add-device popup and ignores the click payload.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.TextView;

import app.dialog.AddDevicePopup;

import io.reactivex.rxjava3.functions.Consumer;

public final class AddClickConsumer<T> implements Consumer {

    public final Object view;
    public final DeviceFragment fragment;

    public AddClickConsumer(TextView view, DeviceFragment deviceFragment) {
        this.view = view;
        this.fragment = deviceFragment;
    }

    @Override  // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object object0) {
        TextView clickedView = (TextView)this.view;
        AddDevicePopup addDevicePopup = this.fragment.addDevicePopupMenu;
        // addDevicePopupMenu is created in DeviceFragment.onViewReady, so a click delivered before
        // that throws NullPointerException.
        addDevicePopup.showPopup();
    }
}
