/*
 * Reacts to a Boolean dialog-open value for forget-password step 1. On true it clears the typed
 * answer and the stored math code, asks the view model for a new math-code image, and shows the
 * dialog if it is hidden. On false it dismisses the dialog if it is shown.
 */
package app.login.listeners;

import android.app.Dialog;
import android.widget.TextView;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MathCodeDialogObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep1Fragment fragment;

    public MathCodeDialogObserver(ForgetPasswordStep1Fragment forgetPasswordStep1Fragment) {
        super(1);
        this.fragment = forgetPasswordStep1Fragment;
    }

    @Override
    public final Unit invoke(Object o) {
        Boolean isOpen = (Boolean) o;
        if (isOpen.booleanValue()) {
            TextView textView = this.fragment.mathCodeEditText;
            // Each opening starts from an empty answer, so an old entry never goes with a new
            // image.
            textView.setText("");
            this.fragment.getViewModel().getMathCode().setValue("");
            this.fragment.getViewModel().fetchMathCode();
            Dialog dialog = this.fragment.mathCodeDialog;
            // The isShowing checks make repeated true or false values harmless.
            if (!dialog.isShowing()) {
                Dialog dialog2 = this.fragment.mathCodeDialog;
                dialog2.show();
            }
        } else {
            Dialog dialog3 = this.fragment.mathCodeDialog;
            if (dialog3 != null && dialog3.isShowing()) {
                Dialog dialog4 = this.fragment.mathCodeDialog;
                dialog4.dismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
