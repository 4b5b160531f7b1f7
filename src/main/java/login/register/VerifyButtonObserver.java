/*
 * Closes the graphic-code dialog when the view model reports the verify button as enabled while a
 * graphic code is being requested.
 */
package login.register;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyButtonObserver implements Observer {
    public final MathCodeDialogHelper owner;

    public VerifyButtonObserver(MathCodeDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        MathCodeDialogHelper owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        // False values are ignored. True closes the dialog only when needMathCode is also true;
        // dismissing also runs MathCodeDismissListener, which sets the same flag false.
        if (booleanValue) {
            RegisterViewModel viewModel = owner.viewModel;
            if (Intrinsics.areEqual(viewModel.getNeedMathCode().getValue(), Boolean.TRUE)) {
                Dialog dialog = owner.mathCodeDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mathCodeDialog");
                    throw null;
                }
                // Throws if showMathCodeDialog has not built the dialog.
                dialog.dismiss();
                viewModel.getNeedMathCode().setValue(Boolean.FALSE);
            }
        }
    }
}
