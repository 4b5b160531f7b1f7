/*
 * Click handler for a dialog button that dismisses the dialog. If the DeviceFragment is still
 * attached, it then asks PermissionRequester for the Bluetooth permission set, and the result goes
 * to a PermissionResultListener bound to the same fragment.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.PermissionRequester;

public final class BluetoothPermissionClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final DeviceFragment fragment;

    public BluetoothPermissionClickListener(AlertDialog alertDialog, DeviceFragment deviceFragment) {
        this.dialog = alertDialog;
        this.fragment = deviceFragment;
    }

    @Override
    public final void onClick(View view) {
        DeviceFragment deviceFragment = this.fragment;
        Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
        this.dialog.dismiss();
        // isAdded guards requireActivity, which throws IllegalStateException when the fragment is
        // detached; a detached fragment only gets the dialog closed.
        if (deviceFragment.isAdded()) {
            FragmentActivity activity = deviceFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            PermissionRequester.request(activity, PermissionRequester.bluetoothPermissions(),
                    "\u9700\u8981\u83b7\u53d6\u4f4d\u7f6e\u548c\u84dd\u7259\u6743\u9650\u4ee5\u53d1\u73b0\u5e76\u8fde\u63a5\u84dd\u7259\u8bbe\u5907",
                    new PermissionResultListener(deviceFragment), true);
        }
    }
}
