/*
 * Handles the confirm button of the graphic-code dialog. It reads the typed code and either asks
 * the user to enter it or passes it to the view model, which verifies it and sends the SMS.
 */
package login.register;

import android.view.View;
import android.widget.EditText;

import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

import app.ui.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MathCodeConfirmListener implements View.OnClickListener {
    public final MathCodeDialogHelper owner;

    public MathCodeConfirmListener(MathCodeDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MathCodeDialogHelper owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        EditText editText = owner.mathCodeEditText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mathCodeEditText");
            throw null;
        }

        String text = editText.getText().toString();
        // An empty field only shows a toast; the dialog stays open and nothing is sent. Any
        // non-empty text is passed on as typed, without trimming.
        if (text.length() == 0) {
            ToastUtils.show2(ToastUtils.INSTANCE, "请输入图形验证码");
        } else {
            RegisterViewModel viewModel = owner.viewModel;
            // The code is stored first, so the view model holds the typed value when
            // verifyMathCodeAndSendSms runs.
            viewModel.getMathCode().setValue(text);
            viewModel.verifyMathCodeAndSendSms();
        }
    }
}
