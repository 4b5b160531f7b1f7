package login.register;

import android.app.Dialog;
import android.view.View;

import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

import intrinsics.n_2;

public final class MathCodeCancelListener implements View.OnClickListener {
    public final MathCodeDialogHelper owner;

    public MathCodeCancelListener(MathCodeDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MathCodeDialogHelper owner = this.owner;
        n_2.g(owner, "this$0");

        Dialog dialog = owner.mathCodeDialog;
        if (dialog == null) {
            n_2.o("mathCodeDialog");
            throw null;
        }
        // dismiss also runs MathCodeDismissListener, which sets needMathCode to false as well.
        dialog.dismiss();

        RegisterViewModel viewModel = owner.viewModel;
        viewModel.getNeedMathCode().k(Boolean.FALSE);
        viewModel.getMathCode().k("");
        // With the image observer registered, a null image shows its error text and fallback icon.
        viewModel.getMathCodeImage().k(null);
    }
}
