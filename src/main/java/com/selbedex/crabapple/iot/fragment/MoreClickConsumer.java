/*
 * RxJava consumer for throttled clicks on the more button. Each emission opens the same add-device
 * popup as AddClickConsumer and ignores the click payload.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.View;
import android.widget.ImageView;

import app.dialog.AddDevicePopup;

import io.reactivex.rxjava3.functions.Consumer;

public final class MoreClickConsumer<T> implements Consumer {

    public final Object view;
    public final DeviceFragment fragment;

    public MoreClickConsumer(ImageView view, DeviceFragment deviceFragment) {
        this.view = view;
        this.fragment = deviceFragment;
    }

    @Override  // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object object0) {
        View clickedView = (View)this.view;
        AddDevicePopup addDevicePopup = this.fragment.addDevicePopupMenu;
        // addDevicePopupMenu must already have been created by onViewReady, or this throws
        // NullPointerException.
        addDevicePopup.showPopup();
    }
}
