/*
 * Info dialog that shows a given motion level as a percentage with one of five labels. It closes
 * from its close button or a tap outside. It fills in BaseDialog's getLayoutRes, initViews and
 * bindViews hooks.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.ui.StackTraceConsumer;
import app.ui2.BaseDialog;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

/**
 * Dialog: 体动强度说明弹窗
 * 显示当前体动強度值并解释含义
 */
public final class MotionLevelDialog extends BaseDialog {
    public static final int $stable = 0;

    public MotionLevelDialog(Context context, int motionLevel) {
        super(context, R.style.TransparentDialog);
        this.motionLevel = motionLevel;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_body_motion_level;
    }

    @Override
    public final void initViews(View root) {
        setWidthRatio(0.85f);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Label bands are 0 or below, exactly 1, 2 to 30, 31 to 60, and 61 upward, which also
        // takes anything above 100. Example: 45 fails the first three tests and gets the fourth
        // label.
        int level = motionLevel;
        TextView tv = (TextView) root.findViewById(R.id.tvCurrentStatus);
        // A layout without tvCurrentStatus leaves the level unshown instead of failing.
        if (tv != null) {
            String label;
            if (level <= 0) {
                label = "无人";
            } else if (level == 1) {
                label = "静止(睡眠)";
            } else if (2 <= level && level < 31) {
                label = "轻微活动";
            } else if (31 <= level && level < 61) {
                label = "中等活动";
            } else {
                label = "剧烈活动";
            }
            tv.setText("当前体动幅度:" + level + "%.对应 \"" + label + "\"");
        }
    }

    @Override
    public final void bindViews(View root) {
        View close = root.findViewById(R.id.btnClose);
        if (close != null) {
            // throttleFirst passes the first tap and drops further taps for 500 ms, so a double
            // tap calls dismiss once. Errors go to StackTraceConsumer.
            io.reactivex.rxjava3.core.Observable<Unit> observable = RxView.clicks(close).throttleFirst(500L, TimeUnit.MILLISECONDS);
            final io.reactivex.rxjava3.core.Observable<Unit> observableRef = observable;
            final MotionLevelDialog dialog = this;
            observableRef.subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) {
                    dialog.dismiss();
                }
            }, StackTraceConsumer.INSTANCE);
        }
    }

    /**
     * Set once in the constructor and read only by initViews.
     */
    public final int motionLevel;
}
