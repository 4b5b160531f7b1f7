/*
 * Chain step for the notification permission. request finishes at once when POST_NOTIFICATIONS was
 * not requested, when notifications are already enabled, or when no explain-reason callback is
 * set; otherwise it shows a rationale for that permission. onRequest opens this app's notification
 * settings on API 26 and later, naming the app through the APP_PACKAGE extra.
 */
package app.permission;

import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.ble.permission.RationaleDialogHelper;

import kotlin.collections.CollectionsKt;

import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.List;

import notifications.NotificationHelper;

public final class NotificationRequester extends BaseRequester {
    protected NotificationRequester() {
        super(null);
    }

    @Override
    public final void request() {
        if (!this.permissionRequest.specialPermissions.contains("android.permission.POST_NOTIFICATIONS")) {
            finish();
            return;
        }
        FragmentActivity activity = this.permissionRequest.getActivity();
        // Readiness is judged by whether notifications are enabled in the notification manager,
        // not by a runtime permission check.
        if (new NotificationHelper(activity).notificationManager.areNotificationsEnabled()) {
            finish();
            return;
        }
        PermissionRequest permissionRequest = this.permissionRequest;
        if (permissionRequest.explainReasonCallback == null) {
            finish();
            return;
        }
        String[] names = {"android.permission.POST_NOTIFICATIONS"};
        List permissions = CollectionsKt.arrayListOf(names);
        RationaleDialogHelper.showRationale(chainTaskHolder, permissions);
    }

    @Override
    public final void onRequest(List<String> list) {
        PermissionRequest permissionRequest = this.permissionRequest;
        permissionRequest.getClass();
        InvisibleFragment fragment = permissionRequest.getInvisibleFragment();
        fragment.E = permissionRequest;
        fragment.F = this;
        // The APP_NOTIFICATION_SETTINGS action exists from API 26; below that no settings screen
        // is opened.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireActivity().getPackageName());
            fragment.M.a(intent);
        } else if (fragment.A()) {
            fragment.C(new NotificationPermissionCallback(fragment));
        }
    }
}
