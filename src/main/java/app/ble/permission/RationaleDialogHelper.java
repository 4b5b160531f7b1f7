package app.ble.permission;

import android.view.View;

import com.selbedex.crabapple.base.PermissionPreDialog;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.permission.t_2;
import app.permission.w_2;

/**
 * Dialog helpers for the permission request chain; the frame predicate only forwards to
 * Id3Decoder.a unchanged.
 */
public final class RationaleDialogHelper implements Id3Decoder.FramePredicate {
    /**
     * Appends the value, then the suffix, and returns the builder's whole text: "a=", true, ")"
     * gives "a=true)".
     */
    public static String appendBooleanString(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void showRationale(p9.d_2 scope, List permissions) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        PermissionPreDialog dialog = new PermissionPreDialog(permissions);
        w_2 request = scope.a;
        // Throws NullPointerException here if scope.a is null.
        request.getClass();
        p9.c_2 chainTask = scope.b;
        Intrinsics.checkNotNullParameter(chainTask, "chainTask");
        request.j = true;
        ArrayList permissionsToRequest = dialog.B();
        // With nothing left to ask for, the chain goes on without showing the dialog.
        if (permissionsToRequest.isEmpty()) {
            chainTask.b();
        } else {
            // showNow runs the fragment transaction at once, so the buttons can be looked up right
            // after.
            dialog.showNow(request.c(), "PermissionXRationaleDialogFragment");
            View positiveButton = dialog.C();
            View negativeButton = dialog.A();
            // The dialog can only be left through its two buttons.
            dialog.setCancelable(false);
            positiveButton.setClickable(true);
            positiveButton.setOnClickListener(new t_2(dialog, chainTask, permissionsToRequest, request));
            negativeButton.setClickable(true);
            negativeButton.setOnClickListener(new k4.f_2(dialog, 2, chainTask));
        }
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
    }
}
