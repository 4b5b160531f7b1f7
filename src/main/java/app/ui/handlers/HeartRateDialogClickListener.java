/*
 * One click handler shared by three views, selected by the action code given at construction, with
 * target cast to the type that code expects. Action 0 opens the "/education/detail" route for
 * heart rate from a HeartRateActivity. Action 1 dismisses a StepGoalDialog, and any other code
 * dismisses an AlertDialog.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.selbedex.crabapple.iot.activity.HeartRateActivity;
import com.selbedex.crabapple.iot.fragment.DeviceFragment;

import com.therouter.router.Navigator;
import app.dialog.StepGoalDialog;
import app.ui2.BaseDialog;
import com.therouter.TheRouter;
import kotlin.jvm.internal.Intrinsics;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.LinkedList;

public final class HeartRateDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The action code comes first and the target second; a target of the wrong type fails with a
     * ClassCastException only when the view is clicked.
     */
    public HeartRateDialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                HeartRateActivity heartRateActivity = (HeartRateActivity) obj;
                Intrinsics.checkNotNullParameter(heartRateActivity, "this$0");
                LinkedList<AutowiredParser> linkedList = TheRouter.getParserList();
                Navigator routeBuilder = new Navigator("/education/detail");
                routeBuilder.getExtras().putString("education_type", "heart_rate");
                // Navigates with request code 2 and no callback, carrying education_type set to
                // "heart_rate".
                routeBuilder.navigation(heartRateActivity, 2, null);
                return;
            case 1:
                BaseDialog stepGoalDialog = (StepGoalDialog) obj;
                Intrinsics.checkNotNullParameter(stepGoalDialog, "this$0");
                stepGoalDialog.dismiss();
                return;
            default:
                Dialog alertDialog = (AlertDialog) obj;
                alertDialog.dismiss();
                return;
        }
    }
}
