package login.register;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

import intrinsics.n_2;

/**
 * Closes the dialog once the verify button becomes enabled while the graphical code is still
 * required.
 */
public final class VerifyButtonObserver implements Observer {
    public final MathCodeDialogHelper owner;

    public VerifyButtonObserver(MathCodeDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        MathCodeDialogHelper owner = this.owner;
        n_2.g(owner, "this$0");

        if (booleanValue) {
            RegisterViewModel viewModel = owner.viewModel;
            // The value is compared with TRUE, so a null needMathCode counts as not required.
            if (n_2.b(viewModel.getNeedMathCode().d(), Boolean.TRUE)) {
                Dialog dialog = owner.mathCodeDialog;
                if (dialog == null) {
                    n_2.o("mathCodeDialog");
                    throw null;
                }
                dialog.dismiss();
                viewModel.getNeedMathCode().k(Boolean.FALSE);
            }
        }
    }
}
