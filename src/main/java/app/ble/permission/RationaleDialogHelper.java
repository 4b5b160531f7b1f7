/*
 * Shows a caller-supplied rationale dialog fragment for a PermissionX request chain. With no
 * permissions to request, the chain finishes at once; otherwise the fragment is shown and its
 * buttons either request those permissions again or finish the chain. appendBooleanString is a
 * standalone string helper.
 */
package app.ble.permission;

import android.view.View;

import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.permissionx.guolindev.request.BaseTask;
import com.permissionx.guolindev.request.ChainTask;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Dialog helpers for the permission request chain; the frame predicate only forwards to
 * Id3Decoder.NO_FRAMES_PREDICATE unchanged.
 */
public final class RationaleDialogHelper implements Id3Decoder.FramePredicate {
    /**
     * Appends value as true or false, then suffix, and returns all of the builder's text,
     * including anything it held before: a builder holding "a=" with true and ")" gives "a=true)".
     */
    public static String appendBooleanString(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void showRationale(BaseTask scope, RationaleDialogFragment dialog) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        PermissionBuilder request = scope.pb;
        request.getClass();
        ChainTask chainTask = scope;
        Intrinsics.checkNotNullParameter(chainTask, "chainTask");
        request.showDialogCalled = true;
        List<String> permissionsToRequest = dialog.getPermissionsToRequest();
        if (permissionsToRequest.isEmpty()) {
            chainTask.finish();
        } else {
            // showNow commits the fragment right away under the tag
            // PermissionXRationaleDialogFragment, before its buttons are fetched below.
            dialog.showNow(request.activity.getSupportFragmentManager(), "PermissionXRationaleDialogFragment");
            View positiveButton = dialog.getPositiveButton();
            View negativeButton = dialog.getNegativeButton();
            // Back presses do not dismiss the fragment, so the chain is advanced through the
            // buttons.
            dialog.setCancelable(false);
            positiveButton.setClickable(true);
            // Dismisses first, then requests the fragment's permission list again.
            positiveButton.setOnClickListener(v -> { dialog.dismiss(); chainTask.requestAgain(permissionsToRequest); });
            negativeButton.setClickable(true);
            // Cancel dismisses and finishes the chain without requesting anything.
            negativeButton.setOnClickListener(v -> { dialog.dismiss(); chainTask.finish(); });
        }
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(majorVersion, id0, id1, id2, id3);
    }
}
