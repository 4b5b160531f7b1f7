/*
 * Click handler that dispatches on an action code across three targets. Action 0 finishes a
 * HeartRateActivity, action 1 dismisses a StepGoalDialog, and any other code checks the text of
 * ForgetPasswordStep1Fragment's mathCodeEditText before handing it to the view model.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.selbedex.crabapple.iot.activity.HeartRateActivity;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import app.dialog.StepGoalDialog;
import app.ui2.BaseDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MultiStepClickListener implements View.OnClickListener {
    public final int action;
    public final View.OnCreateContextMenuListener target;

    /**
     * The target comes first and the action code second, as in MultiActionClickListener.
     */
    public MultiStepClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int action) {
        this.action = action;
        this.target = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (i) {
            case 0:
                Activity heartRateActivity = (HeartRateActivity) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(heartRateActivity, "this$0");
                heartRateActivity.finish();
                return;
            case 1:
                BaseDialog stepGoalDialog = (StepGoalDialog) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(stepGoalDialog, "this$0");
                stepGoalDialog.dismiss();
                return;
            default:
                ForgetPasswordStep1Fragment forgetPasswordStep1Fragment = (ForgetPasswordStep1Fragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(forgetPasswordStep1Fragment, "this$0");
                EditText editText = forgetPasswordStep1Fragment.mathCodeEditText;
                // mathCodeEditText must be bound before any click; if it is null, the
                // uninitialized-property exception is thrown.
                if (editText != null) {
                    String obj = editText.getText().toString();
                    // An empty field shows a toast and returns, so verifyMathCodeAndSendSms is
                    // never called with a blank value.
                    if (obj.length() == 0) {
                        forgetPasswordStep1Fragment.showToast("请输入图形验证码");
                        return;
                    }
                    // The text is passed exactly as typed, without trimming, so a field that holds
                    // only spaces is not treated as empty.
                    forgetPasswordStep1Fragment.getViewModel().getMathCode().setValue(obj);
                    forgetPasswordStep1Fragment.getViewModel().verifyMathCodeAndSendSms();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mathCodeEditText");
                throw null;
        }
    }
}
