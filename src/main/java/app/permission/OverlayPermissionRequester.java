/*
 * Chain step for the draw-over-other-apps permission. request finishes at once when
 * SYSTEM_ALERT_WINDOW was not requested, when the app can already draw overlays, or when no
 * explain-reason callback is set; otherwise it shows a rationale for that permission. onRequest
 * opens the overlay settings screen for this package, unless overlays are allowed by the time it
 * runs.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ble.permission.RationaleDialogHelper;

import kotlin.collections.CollectionsKt;

import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.List;

public final class OverlayPermissionRequester extends BaseRequester {
    protected OverlayPermissionRequester() {
        super(null);
    }

    @Override
    public final void request() {
        if (!this.permissionRequest.specialPermissions.contains("android.permission.SYSTEM_ALERT_WINDOW")) {
            finish();
            return;
        }
        PermissionRequest permissionRequest = this.permissionRequest;
        // Apps targeting below API 23 receive this permission at install, so it moves from the
        // special set to the granted set before the step finishes.
        if (permissionRequest.getTargetSdkVersion() < 23) {
            permissionRequest.grantedPermissions.add("android.permission.SYSTEM_ALERT_WINDOW");
            permissionRequest.specialPermissions.remove("android.permission.SYSTEM_ALERT_WINDOW");
            finish();
        } else if (Settings.canDrawOverlays(permissionRequest.getActivity())) {
            finish();
        } else {
            PermissionRequest permissionRequest2 = this.permissionRequest;
            if (permissionRequest2.explainReasonCallback == null) {
                finish();
            } else {
                String[] names = {"android.permission.SYSTEM_ALERT_WINDOW"};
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
        // Checked again because the permission may have been granted between request and
        // onRequest.
        if (Settings.canDrawOverlays(fragment.requireContext())) {
            fragment.B();
            return;
        }
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // The package: URI opens the settings entry for this app instead of the full list.
        intent.setData(Uri.parse("package:" + fragment.requireActivity().getPackageName()));
        fragment.I.a(intent);
    }
}
