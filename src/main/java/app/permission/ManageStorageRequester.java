/*
 * One step of a permission chain, for all-files storage access. request finishes at once unless
 * MANAGE_EXTERNAL_STORAGE was asked for, the device runs API 30 or later, access is not yet
 * granted and an explain-reason callback is set. When all four hold, it shows a rationale for that
 * permission. onRequest opens the system settings screen for this app, and falls back to the
 * general all-files screen when the per-app one cannot be resolved.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import app.ble.permission.RationaleDialogHelper;

import kotlin.collections.CollectionsKt;

import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.List;

public final class ManageStorageRequester extends BaseRequester {
    protected ManageStorageRequester() {
        super(null);
    }

    @Override
    public final void request() {
        // The SDK check must short-circuit first, because Environment.isExternalStorageManager
        // exists only from API 30.
        if (!this.permissionRequest.specialPermissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE") || Build.VERSION.SDK_INT < 30) {
            finish();
        } else if (Environment.isExternalStorageManager()) {
            finish();
        } else {
            PermissionRequest permissionRequest = this.permissionRequest;
            // Without an explain-reason callback the step finishes without asking.
            if (permissionRequest.explainReasonCallback == null) {
                finish();
            } else {
                String[] names = {"android.permission.MANAGE_EXTERNAL_STORAGE"};
                List permissions = CollectionsKt.arrayListOf(names);
                RationaleDialogHelper.showRationale(chainTaskHolder, permissions);
            }
        }
    }

    @Override
    public final void onRequest(List<String> list) {
        PermissionRequest permissionRequest = this.permissionRequest;
        permissionRequest.getClass();
        InvisibleFragment fragment = permissionRequest.getInvisibleFragment();
        fragment.E = permissionRequest;
        fragment.F = this;
        // Below API 30, or when access is already held, no settings screen is opened.
        if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) {
            if (fragment.A()) {
                fragment.C(new ManageStoragePermissionCallback(fragment));
                return;
            }
            return;
        }
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        intent.setData(Uri.parse("package:" + fragment.requireActivity().getPackageName()));
        // A null from resolveActivity means no activity handles the per-app screen, so the general
        // action is used without package data.
        if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) == null) {
            intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
        }
        fragment.K.a(intent);
    }
}
