/*
 * Handles the cancel button of the graphic-code dialog: it closes the dialog and resets the view
 * model's graphic-code state.
 */
package login.register;

import android.app.Dialog;
import android.view.View;

import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MathCodeCancelListener implements View.OnClickListener {
    public final MathCodeDialogHelper owner;

    public MathCodeCancelListener(MathCodeDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MathCodeDialogHelper owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        // Throws if showMathCodeDialog has not yet built the dialog.
        Dialog dialog = owner.mathCodeDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mathCodeDialog");
            throw null;
        }
        // Dismissing also runs MathCodeDismissListener. Setting the image to null afterwards makes
        // MathCodeImageObserver show the error text and fallback icon in the hidden dialog.
        dialog.dismiss();

        RegisterViewModel viewModel = owner.viewModel;
        viewModel.getNeedMathCode().setValue(Boolean.FALSE);
        viewModel.getMathCode().setValue("");
        viewModel.getMathCodeImage().setValue(null);
    }
}
