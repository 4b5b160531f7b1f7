/*
 * Chain step for ordinary runtime permissions. request checks each normal permission, records the
 * granted ones and collects the rest. If none are missing it finishes; otherwise it shows a
 * one-time rationale for the missing ones, or requests the normal set. onRequest requests the
 * granted permissions together with the list it receives, or finishes when that union is empty.
 */
package app.permission;

import app.ble.permission.RationaleDialogHelper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RuntimePermissionRequester extends BaseRequester {
    protected RuntimePermissionRequester() {
        super(null);
    }

    @Override
    public final void request() {
        boolean granted;
        // Collects the permissions that are not yet granted.
        ArrayList arrayList = new ArrayList();
        PermissionRequest permissionRequest = this.permissionRequest;
        Iterator<String> it = permissionRequest.normalPermissions.iterator();
        while (true) {
            if (!it.hasNext()) {
                if (arrayList.isEmpty()) {
                    finish();
                    return;
                }
                // The flag is cleared before the rationale is shown, so a later call of request
                // skips the rationale and asks directly.
                if (permissionRequest.explainReasonBeforeRequest && permissionRequest.explainReasonCallback != null) {
                    permissionRequest.explainReasonBeforeRequest = false;
                    permissionRequest.explainedPermissions.addAll(arrayList);
                    RationaleDialogHelper.showRationale(chainTaskHolder, arrayList);
                    return;
                }
                // The whole normal set is requested, including permissions already granted.
                permissionRequest.requestPermissions(permissionRequest.normalPermissions, this);
                return;
            }
            String permission = it.next();
            // checkSelfPermission returns 0, PERMISSION_GRANTED, for a permission the app holds.
            granted = ContextCompat.checkSelfPermission(permissionRequest.getActivity(), permission) == 0;
            if (granted) {
                permissionRequest.grantedPermissions.add(permission);
            } else {
                arrayList.add(permission);
            }
        }
    }

    @Override
    public final void onRequest(List<String> list) {
        PermissionRequest permissionRequest = this.permissionRequest;
        // The set merges the two sources and drops permissions that appear in both.
        HashSet hashSet = new HashSet(permissionRequest.grantedPermissions);
        hashSet.addAll(list);
        if (!hashSet.isEmpty()) {
            permissionRequest.requestPermissions(hashSet, this);
        } else {
            finish();
        }
    }
}
