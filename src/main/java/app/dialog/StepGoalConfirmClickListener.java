/*
 * Confirm handler for StepGoalDialog. Behind the dialog's isConfirming gate, it hides the keyboard
 * and reads the typed goal. It then either reports the goal and closes, or warns and stays open.
 */
package app.dialog;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.selbedex.crabapple.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 步数目标确认按钮的点击回调。
 * 通过防抖标记防止并发点击，确认后隐藏键盘并关闭。
 */
public final class StepGoalConfirmClickListener implements View.OnClickListener {
    public final StepGoalDialog dialog;
    public final View rootView;

    public StepGoalConfirmClickListener(StepGoalDialog stepGoalDialog, View view) {
        this.dialog = stepGoalDialog;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {
        StepGoalDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        View view2 = this.rootView;
        Intrinsics.checkNotNullParameter(view2, "$rootView");
        // compareAndSet lets a click through only while the flag is false, and sets it; clicks
        // while it is true do nothing here. InitTask is posted on the clicked view 500 ms later.
        if (dialog.isConfirming.compareAndSet(false, true)) {
            final long j = 500L;
            view.postDelayed(new InitTask(0, dialog), j);
            Object systemService = dialog.getContext().getSystemService("input_method");
            InputMethodManager imm = null;
            if (systemService instanceof InputMethodManager) {
                imm = (InputMethodManager) systemService;
            }
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            String input = null;
            final EditText editText = (EditText) view2.findViewById(R.id.et_step_goal);
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    input = text.toString();
                }
            }
            // 输入无法解析时沿用当前目标
            Integer parsed;
            final int goal;
            // toIntOrNull gives null for text such as "abc", empty text or values outside Int
            // range, so those fall back to currentGoal. "-5" parses and is kept.
            if (input != null && (parsed = StringsKt.toIntOrNull(input)) != null) {
                goal = parsed;
            } else {
                goal = dialog.currentGoal;
            }
            // A goal above 50000 shows a toast and leaves the dialog open. 12000 goes to
            // onGoalConfirmed and then dismiss. 0 or a negative goal dismisses without calling it.
            if (goal > 50000) {
                Toast.makeText(dialog.getContext(), "\u76ee\u6807\u6b65\u6570\u4e0d\u80fd\u8d85\u8fc750000", 0).show();
            }
            else {
                if (goal > 0) {
                    dialog.onGoalConfirmed.invoke(goal);
                }
                dialog.dismiss();
            }
        }
    }
}
