/*
 * Dialog for editing a step goal: initViews fills the input with currentGoal, and bindViews
 * attaches close, cancel and confirm handlers. StepGoalConfirmClickListener parses the input,
 * checks limits and calls onGoalConfirmed.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbedex.crabapple.R;


import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.handlers.HeartRateDialogClickListener;
import app.ui.handlers.MultiStepClickListener;
import app.ui2.BaseDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 步数目标设置弹窗。
 */
public final class StepGoalDialog extends BaseDialog {
    public static final int $stable = 0;
    /**
     * Shown in the input at the start, and used by the confirm handler when the typed text does
     * not parse.
     */
    public final int currentGoal;
    /**
     * The confirm handler calls this only with a goal from 1 to 50000.
     */
    public final Function1<Integer, Unit> onGoalConfirmed;
    /**
     * Gate shared with StepGoalConfirmClickListener. It starts false, and the first confirm click
     * sets it, so further confirms are blocked while it stays true.
     */
    public final AtomicBoolean isConfirming = new AtomicBoolean(false);

    /** 初始化弹窗，设置当前目标和确认回调。
     * @param context 上下文
     * @param currentGoal 当前步数目标
     * @param onGoalConfirmed 确认后回调，参数为新目标值 */
    public StepGoalDialog(Context context, int currentGoal, Function1<Integer, Unit> onGoalConfirmed) {
        super(context, R.style.TransparentDialog);
        this.currentGoal = currentGoal;
        this.onGoalConfirmed = onGoalConfirmed;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_step_goal;
    }

    @Override
    public final void initViews(View rootView) {
        setWidthRatio(0.8f);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        
        // 初始化输入框
        EditText etStepGoal = (EditText) rootView.findViewById(R.id.et_step_goal);
        // A layout without et_step_goal skips prefilling; the confirm handler then falls back to
        // currentGoal.
        if (etStepGoal != null) etStepGoal.setText(String.valueOf(currentGoal));
    }
    
    @Override
    public final void bindViews(View rootView) {
        ImageView btnClose = (ImageView) rootView.findViewById(R.id.btn_close);
        if (btnClose != null) btnClose.setOnClickListener(new HeartRateDialogClickListener(1, this));
        
        TextView btnCancel = (TextView) rootView.findViewById(R.id.btn_cancel);
        if (btnCancel != null) btnCancel.setOnClickListener(new MultiStepClickListener(this, 1));
        
        TextView btnConfirm = (TextView) rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm != null) btnConfirm.setOnClickListener(new StepGoalConfirmClickListener(this, rootView));
    }

}
