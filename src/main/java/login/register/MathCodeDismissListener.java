/*
 * Keeps needMathCode in step with the dialog by setting it false whenever the dialog closes,
 * however it was closed.
 */
package login.register;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class MathCodeDismissListener implements DialogInterface.OnDismissListener {
    public final MathCodeDialogHelper owner;

    public MathCodeDismissListener(MathCodeDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MathCodeDialogHelper owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Setting false also notifies NeedMathCodeObserver, whose false branch only dismisses a
        // dialog that is still showing.
        owner.viewModel.getNeedMathCode().setValue(Boolean.FALSE);
    }
}
