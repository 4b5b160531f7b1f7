/*
 * Finishes the given NotificationPermissionActivity on any click, the same action as case 0 of
 * ActionClickListener2.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.selbedex.crabapple.iot.activity.NotificationPermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {
    public final NotificationPermissionActivity activity;

    public FinishClickListener(NotificationPermissionActivity notificationPermissionActivity) {
        this.activity = notificationPermissionActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity2 = this.activity;
        // A null activity throws here before finish is called.
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        activity2.finish();
    }
}
