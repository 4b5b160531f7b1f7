/*
 * Opens or closes the graphic-code dialog as the view model's needMathCode flag changes.
 */
package login.register;

import android.app.Dialog;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NeedMathCodeObserver implements Observer {
    public final MathCodeDialogHelper owner;

    public NeedMathCodeObserver(MathCodeDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        MathCodeDialogHelper owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        // True clears the typed code in both the field and the view model and requests a fresh
        // image before showing, so an old code or image is not reused.
        if (booleanValue) {
            EditText editText = owner.mathCodeEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mathCodeEditText");
                throw null;
            }
            editText.setText("");

            RegisterViewModel viewModel = owner.viewModel;
            viewModel.getMathCode().setValue("");
            // The new image arrives later through MathCodeImageObserver.
            viewModel.refreshMathCode();

            Dialog dialog = owner.mathCodeDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mathCodeDialog");
                throw null;
            }
            // Shows the dialog only when it is hidden, so repeated true values refresh the image
            // without calling show again.
            if (!dialog.isShowing()) {
                Dialog dialog2 = owner.mathCodeDialog;
                if (dialog2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mathCodeDialog");
                    throw null;
                }
                dialog2.show();
            }
        } else {
            Dialog dialog3 = owner.mathCodeDialog;
            // The false branch tests for null itself, so false can arrive before
            // showMathCodeDialog without throwing, while true in that state throws.
            if (dialog3 != null && dialog3.isShowing()) {
                Dialog dialog4 = owner.mathCodeDialog;
                if (dialog4 != null) {
                    dialog4.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mathCodeDialog");
                    throw null;
                }
            }
        }
    }
}
