/*
 * Static info dialog that inflates dialog_sleep_quality_info with a 0.85 width ratio and closes
 * from its close or confirm button. Neither setCancelable nor setCanceledOnTouchOutside is called
 * here, so cancel handling stays as BaseDialog leaves them.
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
 * Dialog: 睡眠质量说明弹窗
 * 显示睡眠质量四个等级说明和适用规则
 */
public final class SleepQualityInfoDialog extends BaseDialog {
    public static final int $stable = 0;

    public SleepQualityInfoDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_sleep_quality_info;
    }

    @Override
    public final void initViews(View root) {
        setWidthRatio(0.85f);
    }

    @Override
    public final void bindViews(View root) {
        View close = root.findViewById(R.id.btnClose);
        // A layout that lacks btnClose gets no close subscription and raises no error.
        if (close != null) {
            // Taps within 500 ms of the last passed tap are dropped, so dismiss is not called
            // twice by a double tap. Errors go to StackTraceConsumer.
            io.reactivex.rxjava3.core.Observable<Unit> observable = RxView.clicks(close).throttleFirst(500L, TimeUnit.MILLISECONDS);
            final io.reactivex.rxjava3.core.Observable<Unit> observableRef = observable;
            final SleepQualityInfoDialog dialog = this;
            observableRef.subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) {
                    dialog.dismiss();
                }
            }, StackTraceConsumer.INSTANCE);
        }
        View confirm = root.findViewById(R.id.btnConfirm);
        // Confirm is throttled the same way and also only dismisses, so both buttons end the
        // dialog identically.
        if (confirm != null) {
            io.reactivex.rxjava3.core.Observable<Unit> observable2 = RxView.clicks(confirm).throttleFirst(500L, TimeUnit.MILLISECONDS);
            final io.reactivex.rxjava3.core.Observable<Unit> observableRef2 = observable2;
            final SleepQualityInfoDialog dialog2 = this;
            observableRef2.subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) {
                    dialog2.dismiss();
                }
            }, StackTraceConsumer.INSTANCE);
        }
    }
}
