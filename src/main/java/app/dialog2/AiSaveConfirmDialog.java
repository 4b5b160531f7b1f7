/*
 * Confirmation dialog with three outcomes supplied as callbacks: save and exit, exit without
 * saving, or cancel. initViews sets its width and cancel behaviour. bindViews wires each button to
 * a consumer that dismisses the dialog and then runs the matching callback. The close icon, the
 * cancel button and a cancel by back press or outside touch all end in onCancel.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.touch.TouchAreaUtils;
import app.ui.StackTraceConsumer;
import app.ui2.BaseDialog;

import java.util.concurrent.TimeUnit;

public final class AiSaveConfirmDialog extends BaseDialog {
    public static final int Companion;
    public final Function0<Unit> onCancel;
    public final Function0<Unit> onExitWithoutSave;
    public final Function0<Unit> onSaveAndExit;

    static {
        Companion = 0;
    }

    public AiSaveConfirmDialog(Context context, Function0<Unit> onSaveAndExit, Function0<Unit> onExitWithoutSave, Function0<Unit> onCancel) {
        super(context, R.style.TransparentDialog);
        this.onSaveAndExit = onSaveAndExit;
        this.onExitWithoutSave = onExitWithoutSave;
        this.onCancel = onCancel;
    }

    @Override // app.ui2.BaseDialog
    public final int getLayoutRes() {
        return R.layout.dialog_ai_simultaneous_save_confirm;
    }

    @Override // app.ui2.BaseDialog
    public final void initViews(View view) {
        setWidthRatio(0.8f);
        // A back press or a tap outside cancels the dialog, which fires the cancel listener set in
        // bindViews.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override // app.ui2.BaseDialog
    public final void bindViews(View view) {
        // Cancelling runs onCancel through this listener. dismiss() does not fire it, so the click
        // consumers call their callbacks themselves, and each path runs its callback once.
        setOnCancelListener(new SaveDialogCancelListener(this));
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_close);
        // This error handler is shared by all four click streams.
        StackTraceConsumer errorConsumer = StackTraceConsumer.INSTANCE;
        // Each view is looked up by id and skipped if the layout lacks it.
        if (imageView != null) {
            TouchAreaUtils.expandTouchArea(imageView, 10, 10);
            // throttleFirst lets only the first click in each 500 ms window through, so a double
            // tap cannot run a callback twice.
            RxView.clicks(imageView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new CloseClickConsumer(imageView, this), errorConsumer);
        }
        TextView textView = (TextView) view.findViewById(R.id.btn_cancel);
        if (textView != null) {
            RxView.clicks(textView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new CancelClickConsumer(textView, this), errorConsumer);
        }
        TextView textView2 = (TextView) view.findViewById(R.id.btn_save_and_exit);
        if (textView2 != null) {
            RxView.clicks(textView2).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new SaveClickConsumer(textView2, this), errorConsumer);
        }
        TextView textView3 = (TextView) view.findViewById(R.id.btn_exit_without_save);
        if (textView3 != null) {
            RxView.clicks(textView3).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ExitClickConsumer(textView3, this), errorConsumer);
        }
    }
}
