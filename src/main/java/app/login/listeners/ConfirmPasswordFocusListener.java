/*
 * Validates the forget-password confirm field when it loses focus, and schedules a delayed task
 * when it gains focus. On blur it reads the password and confirmation from the view model and gets
 * an error message from validateConfirmPasswordInRealTime. It then shows that message under the
 * field with the error or the normal background. Nothing changes while the confirmation is null or
 * empty. On focus, a TaskRunnable built with 2 and the fragment is posted on the confirm-password
 * EditText after 300 milliseconds.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;
import com.selbedex.crabapple.login.viewmodel.ForgetPasswordViewModel;
import app.ai.ui.TaskRunnable;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

// 确认密码框焦点监听器
public final class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
    public final ForgetPasswordStep2Fragment fragment;

    public ConfirmPasswordFocusListener(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ForgetPasswordStep2Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!hasFocus) {
            // 失去焦点时进行实时验证
            String confirmPassword = fragment.getForgetPasswordViewModel().getConfirmPassword().getValue();
            // A null or empty confirmation returns without touching the error view, so a message
            // from an earlier check stays visible.
            if (confirmPassword != null) {
                boolean empty = false;
                if (!(confirmPassword.length() > 0)) {
                    empty = true;
                }
                if (!empty) {
                    ForgetPasswordViewModel forgetPasswordViewModel = fragment.getForgetPasswordViewModel();
                    String password = fragment.getForgetPasswordViewModel().getPassword().getValue();
                    if (password == null) {
                        password = "";
                    }
                    String confirmation = fragment.getForgetPasswordViewModel().getConfirmPassword().getValue();
                    // Null values are passed on as "", so the validator always receives two
                    // non-null strings.
                    String validateConfirmPasswordInRealTime = forgetPasswordViewModel.validateConfirmPasswordInRealTime(password, confirmation != null ? confirmation : "");
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    TextView textView = fragment.getBinding().confirmPwdError;
                    Intrinsics.checkNotNullExpressionValue(textView, "confirmPwdError");
                    EditText editText = fragment.getBinding().etConfirmPassword;
                    Intrinsics.checkNotNullExpressionValue(editText, "etConfirmPassword");
                    int normalBackground = R.drawable.btn_white_bg_100;
                    int errorBackground = R.drawable.btn_register_red_error_bg;
                    // The validator result must be non-null; a null would throw here before any
                    // view is changed.
                    Intrinsics.checkNotNullParameter(validateConfirmPasswordInRealTime, "errorMessage");
                    textView.setText(validateConfirmPasswordInRealTime);
                    // 无错误信息时隐藏提示并使用正常背景
                    textView.setVisibility(validateConfirmPasswordInRealTime.length() == 0 ? View.GONE : View.VISIBLE);
                    editText.setBackground(ContextCompat.getDrawable(requireContext, validateConfirmPasswordInRealTime.length() != 0 ? errorBackground : normalBackground));
                    return;
                }
                return;
            }
            return;
        }
        // 获得焦点时延迟 300 毫秒执行任务
        fragment.getBinding().etConfirmPassword.postDelayed(new TaskRunnable(2, fragment), 300);
    }
}
