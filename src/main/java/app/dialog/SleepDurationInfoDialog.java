/*
 * Static info dialog that inflates dialog_sleep_duration_info with a 0.85 width ratio and closes
 * from either of two buttons. Unlike MotionLevelDialog it sets no cancel options, so those stay as
 * BaseDialog leaves them.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.ui.StackTraceConsumer;
import app.ui2.BaseDialog;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

/**
 * Dialog: 睡眠时长说明弹窗
 * 显示睡眠时长定义、最佳建议和适用人群
 */
public final class SleepDurationInfoDialog extends BaseDialog {
    public static final int $stable = 0;

    public SleepDurationInfoDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_sleep_duration_info;
    }

    @Override
    public final void initViews(View root) {
        setWidthRatio(0.85f);
    }

    @Override
    public final void bindViews(View root) {
        View close = root.findViewById(R.id.btnClose);
        // Each button is wired only if the layout has it; a missing id just skips that button.
        if (close != null) {
            // throttleFirst lets the first tap through and ignores taps for the next 500 ms, so a
            // quick double tap calls dismiss once. Errors go to StackTraceConsumer.
            io.reactivex.rxjava3.core.Observable<Unit> observable = RxView.clicks(close).throttleFirst(500L, TimeUnit.MILLISECONDS);
            final io.reactivex.rxjava3.core.Observable<Unit> observableRef = observable;
            final SleepDurationInfoDialog dialog = this;
            observableRef.subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) {
                    dialog.dismiss();
                }
            }, StackTraceConsumer.INSTANCE);
        }
        View confirm = root.findViewById(R.id.btnConfirm);
        if (confirm != null) {
            // Confirm uses the same throttle and, like close, only dismisses; it saves and returns
            // nothing.
            io.reactivex.rxjava3.core.Observable<Unit> observable2 = RxView.clicks(confirm).throttleFirst(500L, TimeUnit.MILLISECONDS);
            final io.reactivex.rxjava3.core.Observable<Unit> observableRef2 = observable2;
            final SleepDurationInfoDialog dialog2 = this;
            observableRef2.subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) {
                    dialog2.dismiss();
                }
            }, StackTraceConsumer.INSTANCE);
        }
    }
}
