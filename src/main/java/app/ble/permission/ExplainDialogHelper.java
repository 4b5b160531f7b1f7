/*
 * Shows the explanation dialog of a PermissionX request chain and connects its buttons to the
 * chain. showExplainDialog builds the message from a fixed prefix and the joined permission names,
 * creates a DefaultDialog on the builder's activity, and then either finishes the chain at once
 * when the dialog has nothing to request or shows the dialog. OK asks again for the dialog's
 * permissions and Cancel finishes the chain. combineHash and fromBundle are standalone helpers.
 */
package app.ble.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.permissionx.guolindev.databinding.PermissionxDefaultDialogLayoutBinding;
import com.permissionx.guolindev.dialog.DefaultDialog;
import com.permissionx.guolindev.request.BaseTask;
import com.permissionx.guolindev.request.ChainTask;
import com.permissionx.guolindev.request.PermissionBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ExplainDialogHelper implements Bundleable.Creator {
    /**
     * Integer.hashCode of an int is the int itself, so for value 3, previous 10 and multiplier 31
     * the result is (3 + 10) * 31 = 403.
     */
    public static int combineHash(int value, int previous, int multiplier) {
        return (Integer.hashCode(value) + previous) * multiplier;
    }

    public static void showExplainDialog(BaseTask scope, ArrayList permissions) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        // A fixed prefix followed by the permissions joined by ", ".
        String message = "\u9700\u8981\u4ee5\u4e0b\u6743\u9650\u624d\u80fd\u6b63\u5e38\u4f7f\u7528\u529f\u80fd\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f\uff1a"
                .concat(CollectionsKt.joinToString(permissions, ", ", "", "", -1, "...", null));
        Intrinsics.checkNotNullParameter(message, "message");
        PermissionBuilder request = scope.pb;
        request.getClass();
        ChainTask chainTask = scope;
        Intrinsics.checkNotNullParameter(chainTask, "chainTask");
        DefaultDialog dialog = new DefaultDialog(request.activity, permissions, message, request.activity.getString(android.R.string.ok), request.activity.getString(android.R.string.cancel), -1, -1);
        request.showDialogCalled = true;
        List<String> permissionsToRequest = dialog.getPermissionsToRequest();
        Intrinsics.checkNotNullExpressionValue(permissionsToRequest, "dialog.permissionsToRequest");
        // With nothing to request, the chain moves on through finish and no dialog is shown.
        if (permissionsToRequest.isEmpty()) {
            chainTask.finish();
        } else {
            // Stored on the builder before show so the dismiss listener set below can clear it
            // again.
            request.currentDialog = dialog;
            dialog.show();
            // Read after show from the first child of the dialog's content view; an empty
            // permissions layout dismisses the dialog and finishes the chain.
            PermissionxDefaultDialogLayoutBinding binding = PermissionxDefaultDialogLayoutBinding.bind(((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (binding.permissionsLayout.getChildCount() == 0) {
                dialog.dismiss();
                chainTask.finish();
            }
            View positiveButton = dialog.getPositiveButton();
            View negativeButton = dialog.getNegativeButton();
            // Back presses and touches outside do not close the dialog, so the chain is advanced
            // through the buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            positiveButton.setClickable(true);
            // Dismisses first, then requests the dialog's own permission list again.
            positiveButton.setOnClickListener(v -> { dialog.dismiss(); chainTask.requestAgain(permissionsToRequest); });
            // The negative button may be null, in which case OK is the only button wired.
            if (negativeButton != null) {
                negativeButton.setClickable(true);
                negativeButton.setOnClickListener(v -> { dialog.dismiss(); chainTask.finish(); });
            }
            Dialog currentDialog = request.currentDialog;
            if (currentDialog != null) {
                // Clears the builder's reference however the dialog goes away.
                currentDialog.setOnDismissListener(d -> request.currentDialog = null);
            }
        }
    }

    /**
     * Delegates unchanged to StarRating.CREATOR, so the result is whatever that creator builds
     * from the bundle.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return StarRating.CREATOR.fromBundle(bundle);
    }
}
