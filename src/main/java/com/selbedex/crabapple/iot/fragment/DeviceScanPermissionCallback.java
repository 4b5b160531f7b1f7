/*
 * Permission callback that opens the "/device/scan" route with the fragment's context once
 * permissions are granted. Denial and permanent denial do nothing, so no navigation happens.
 */
package com.selbedex.crabapple.iot.fragment;

import com.therouter.router.Navigator;
import app.ui.PermissionRequester;

import java.util.ArrayList;

public final class DeviceScanPermissionCallback implements PermissionRequester.PermissionCallback {
    public final DeviceFragment fragment;

    public DeviceScanPermissionCallback(DeviceFragment deviceFragment) {
        this.fragment = deviceFragment;
    }

    @Override
    public final void onGranted() {
        new Navigator("/device/scan").navigation(this.fragment.requireContext());
    }

    @Override
    public final void onDenied(ArrayList permissions) {
    }

    @Override
    public final void onPermanentDenied(ArrayList permissions) {
    }
}
