/*
 * On a click emission from the more icon, rebuilds the fragment's shared popup menu with three
 * entries and shows it anchored to that icon, but only for one device type. The current device is
 * read from the view model's device LiveData at click time, so a click before any data arrives
 * does nothing. For the matching type, viewMode is switched to IV_MORE before the menu is rebuilt.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.iot.model.DeviceDetailData;
import com.selbedex.crabapple.iot.model.DeviceType;

import io.reactivex.rxjava3.functions.Consumer;
import app.ui2.MenuPopup;
import app.ui.ViewUtils;

public final class MoreMenuConsumer<T> implements Consumer {
    public final Object imageView;
    public final DeviceDetailFragment fragment;

    public MoreMenuConsumer(ImageView imageView, DeviceDetailFragment deviceDetailFragment) {
        this.imageView = imageView;
        this.fragment = deviceDetailFragment;
    }

    @Override
    public final void accept(Object unit) {
        Intrinsics.checkNotNullParameter((Unit) unit, "it");
        Device device;
        DeviceDetailData deviceDetailData = (DeviceDetailData) this.fragment.getViewModel().getDeviceData().getValue();
        DeviceType deviceType = null;
        if (deviceDetailData != null) {
            device = deviceDetailData.getDevice();
        } else {
            device = null;
        }
        if (device != null) {
            deviceType = device.getType();
        }
        // Missing device data, device or type gives -1; otherwise the type's ordinal is looked up
        // in the fragment's switch map, and only the entry mapped to 2 opens the menu, so every
        // other type ignores the click.
        int i = deviceType == null ? -1 : DeviceDetailFragment.DeviceTypeSwitchMap.$SwitchMap$com$selbedex$crabapple$iot$model$DeviceType[deviceType.ordinal()];
        if (i == 2) {
            this.fragment.viewMode = DeviceDetailFragment.ViewMode.IV_MORE;
            MenuPopup popupMenu = this.fragment.commonPopupMenu;
            // commonPopupMenu must be initialized before clicks arrive; while it is still null,
            // each of these checks throws UninitializedPropertyAccessException.
            if (popupMenu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commonPopupMenu");
                throw null;
            }
            // Clearing first keeps repeated clicks from piling up duplicate entries in the shared
            // menu.
            popupMenu.menuItems.clear();
            popupMenu = this.fragment.commonPopupMenu;
            if (popupMenu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commonPopupMenu");
                throw null;
            }
            popupMenu.addMenuItem(R.drawable.ic_traffic, "流量购买");
            popupMenu = this.fragment.commonPopupMenu;
            if (popupMenu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commonPopupMenu");
                throw null;
            }
            popupMenu.addMenuItem(R.drawable.ic_notebook, "生词本");
            popupMenu = this.fragment.commonPopupMenu;
            if (popupMenu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commonPopupMenu");
                throw null;
            }
            popupMenu.addMenuItem(R.drawable.ic_flash_recording, "闪录列表");
            popupMenu = this.fragment.commonPopupMenu;
            if (popupMenu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commonPopupMenu");
                throw null;
            }
            ImageView ivMore = this.fragment.getBinding().ivMore;
            Intrinsics.checkNotNullExpressionValue(ivMore, "ivMore");
            // The offsets, -90 dp and 10 dp, are converted to pixels before being passed to show.
            popupMenu.show(ivMore, ViewUtils.dpToPxInt(-90), ViewUtils.dpToPxInt(10));
        }
    }
}
