/*
 * Receives the outcome of a permission request for a DeviceFragment: permanent and ordinary
 * denials each show their own toast, and full approval goes on to the location and Bluetooth
 * check.
 */
package com.selbedex.crabapple.iot.fragment;

import app.ui.PermissionRequester.PermissionCallback;

import java.util.ArrayList;

public final class PermissionResultListener implements PermissionCallback {
    public final DeviceFragment fragment;

    public PermissionResultListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermanentDenied(ArrayList deniedList) {
        fragment.showToast("\u90e8\u5206\u6743\u9650\u88ab\u6c38\u4e45\u62d2\u7edd\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f");
    }

    @Override
    public final void onDenied(ArrayList deniedList) {
        fragment.showToast("\u90e8\u5206\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f");
    }

    @Override
    public final void onGranted() {
        // 权限全部授予
        DeviceFragment.checkLocationAndBluetooth(fragment);
    }
}
