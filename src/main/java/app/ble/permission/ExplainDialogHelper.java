package app.ble.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.permissionx.guolindev.databinding.PermissionxDefaultDialogLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.ui3.j_2;

import app.permission.u_2;
import app.permission.w_2;

import qd.v_2;

public final class ExplainDialogHelper implements Bundleable.Creator {
    /**
     * Integer.hashCode(v) is v itself, so 3, 10, 31 gives (3 + 10) * 31 = 403. Overflow wraps
     * silently.
     */
    public static int combineHash(int value, int previous, int multiplier) {
        return (Integer.hashCode(value) + previous) * multiplier;
    }

    public static void showExplainDialog(p9.e_2 scope, ArrayList permissions) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        // A fixed prefix followed by the permissions joined by v_2.A.
        String message = "\u9700\u8981\u4ee5\u4e0b\u6743\u9650\u624d\u80fd\u6b63\u5e38\u4f7f\u7528\u529f\u80fd\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f\uff1a"
                .concat(v_2.A(permissions, null, null, null, null, 63));
        Intrinsics.checkNotNullParameter(message, "message");
        w_2 request = scope.a;
        request.getClass();
        p9.c_2 chainTask = scope.b;
        Intrinsics.checkNotNullParameter(chainTask, "chainTask");
        o9.a_2 dialog = new o9.a_2(request.b(), permissions, message, request.c, request.d);
        // Set before the early exit, so it holds even when no dialog is shown.
        request.j = true;
        List<String> permissionsToRequest = dialog.b;
        Intrinsics.checkNotNullExpressionValue(permissionsToRequest, "dialog.permissionsToRequest");
        if (permissionsToRequest.isEmpty()) {
            chainTask.b();
        } else {
            // The request keeps this dialog so the dismiss listener below attaches to it.
            request.f = dialog;
            dialog.show();
            PermissionxDefaultDialogLayoutBinding binding = dialog.h;
            // binding is only filled once the dialog is shown. If it is still null, this path ends
            // in an exception.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // No permission rows means nothing to explain: the dialog is closed and the chain
            // proceeds.
            if (binding.permissionsLayout.getChildCount() == 0) {
                dialog.dismiss();
                chainTask.b();
            }
            View positiveButton = dialog.b();
            View negativeButton = dialog.a();
            // Neither back nor an outside touch closes it, so a button must be used.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            positiveButton.setClickable(true);
            positiveButton.setOnClickListener(new u_2(dialog, chainTask, permissionsToRequest, request));
            // The layout may have no negative button; it is wired only when present.
            if (negativeButton != null) {
                negativeButton.setClickable(true);
                negativeButton.setOnClickListener(new j_2(dialog, 2, chainTask));
            }
            Dialog currentDialog = request.f;
            if (currentDialog != null) {
                currentDialog.setOnDismissListener(new p9.v_2(request));
            }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return StarRating.b(bundle);
    }
}
