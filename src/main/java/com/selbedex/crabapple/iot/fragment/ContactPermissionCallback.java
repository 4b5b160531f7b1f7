/*
 * Handles the result of the contacts permission request for the contact list screen: permanent
 * denial and plain denial each show a different toast, and a grant opens the system picker for
 * phone contacts through the fragment's launcher.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Intent;

import app.ui.PermissionRequester;

import java.util.ArrayList;

public final class ContactPermissionCallback implements PermissionRequester.PermissionCallback {
    public final ContactListFragment fragment;

    public ContactPermissionCallback(ContactListFragment contactListFragment) {
        this.fragment = contactListFragment;
    }

    @Override // app.ui.PermissionRequester.PermissionCallback
    public final void onPermanentDenied(ArrayList permanentlyDenied) {
        this.fragment.showToast("请在系统设置中开启通讯录权限");
    }

    @Override // app.ui.PermissionRequester.PermissionCallback
    public final void onDenied(ArrayList denied) {
        this.fragment.showToast("未授予通讯录权限");
    }

    @Override // app.ui.PermissionRequester.PermissionCallback
    public final void onGranted() {
        androidx.activity.result.ActivityResultLauncher<Intent> launcher = this.fragment.contactPickerLauncher;
        // An ACTION_PICK intent with the phone_v2 directory type lets the user choose a phone
        // number entry, and the result goes to the callback registered with contactPickerLauncher.
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("vnd.android.cursor.dir/phone_v2");
        launcher.launch(intent);
    }
}
