/*
 * Handles focus changes on the register fragment's confirm-password field. Gaining focus posts a
 * TaskRunnable of type 0 to run 300 ms later, and it clears any error that is shown. Losing focus
 * with non-empty input validates the confirmation against the password through the view model. The
 * returned message is then shown with a red background, or hidden with a white one.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.RegisterFragment;
import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

import androidx.core.content.ContextCompat;

public final class RegisterConfirmPasswordFocusListener implements View.OnFocusChangeListener {
    public final RegisterFragment fragment;

    public RegisterConfirmPasswordFocusListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            // TaskRunnable checks isResumed itself, because the fragment may no longer be resumed
            // 300 ms later.
            this.fragment.getBinding().etConfirmPassword.postDelayed(new TaskRunnable(0, this.fragment), 300);
            return;
        }
        // validate only once the user has typed something
        String confirmPassword = this.fragment.getViewModel().getConfirmPassword().getValue();
        if (confirmPassword != null && confirmPassword.length() > 0) {
            RegisterViewModel viewModel = this.fragment.getViewModel();
            String password = this.fragment.getViewModel().getPassword().getValue();
            // A null LiveData value becomes an empty string, so the validator always gets two
            // non-null arguments.
            if (password == null) {
                password = "";
            }
            String confirmation = this.fragment.getViewModel().getConfirmPassword().getValue();
            String validateConfirmPasswordInRealTime = viewModel.validateConfirmPasswordInRealTime(password, confirmation != null ? confirmation : "");
            Context requireContext = this.fragment.requireContext();
            TextView textView = this.fragment.getBinding().confirmPwdError;
            View view2 = this.fragment.getBinding().etConfirmPassword;
            int whiteBackground = R.drawable.btn_white_bg_100;
            int errorBackground = R.drawable.btn_register_red_error_bg;
            textView.setText(validateConfirmPasswordInRealTime);
            // An empty result means valid: the error text is hidden, and the
            // background switches between white and the red error drawable.
            textView.setVisibility(validateConfirmPasswordInRealTime.length() == 0 ? View.GONE : View.VISIBLE);
            // Example: a non-empty message such as a mismatch notice makes the text visible and
            // selects the red error drawable.
            int background = validateConfirmPasswordInRealTime.length() == 0 ? whiteBackground : errorBackground;
            view2.setBackground(ContextCompat.getDrawable(requireContext, background));
        }
    }
}
