/*
 * Dispatches clicks for two screens by case index. Index 0 opens the notification settings for
 * NotificationPermissionActivity. Any other index closes ForgetPasswordStep1Fragment's math code
 * dialog and clears the view model's math code state.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.selbedex.crabapple.iot.activity.NotificationPermissionActivity;
import com.selbedex.crabapple.iot.notification.NotificationAccessHelper;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object owner;

    public DialogClickListener(int caseIndex, Object owner) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        Object owner = this.owner;
        switch (i) {
            case 0:
                NotificationPermissionActivity notificationPermissionActivity = (NotificationPermissionActivity) owner;
                Intrinsics.checkNotNullParameter(notificationPermissionActivity, "this$0");
                NotificationAccessHelper.openNotificationSettings(notificationPermissionActivity);
                return;
            default:
                // Every index other than 0 lands here, so the owner must be a
                // ForgetPasswordStep1Fragment or the cast throws.
                ForgetPasswordStep1Fragment forgetPasswordStep1Fragment = (ForgetPasswordStep1Fragment) owner;
                Intrinsics.checkNotNullParameter(forgetPasswordStep1Fragment, "this$0");
                Dialog dialog = forgetPasswordStep1Fragment.mathCodeDialog;
                // A null mathCodeDialog means the property was never set, and that throws
                // UninitializedPropertyAccessException below instead of returning quietly.
                if (dialog != null) {
                    dialog.dismiss();
                    // After closing, needMathCode becomes false, the entered code an empty string
                    // and the code image null, so a later dialog starts blank.
                    forgetPasswordStep1Fragment.getViewModel().getNeedMathCode().setValue(Boolean.FALSE);
                    forgetPasswordStep1Fragment.getViewModel().getMathCode().setValue("");
                    forgetPasswordStep1Fragment.getViewModel().getMathCodeImage().setValue(null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mathCodeDialog");
                throw null;
        }
    }
}
