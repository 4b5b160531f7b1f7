package app.login.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.RegisterFragment;
import com.yc.utesdk.listener.UteListenerManager;

import androidx.core.content.ContextCompat;

/**
 * One Runnable type for two jobs chosen by taskType. The target must match the type, or the cast
 * throws.
 */
public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public TaskRunnable(int i, Object obj) {
        this.taskType = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                RegisterFragment fragment = (RegisterFragment) this.target;
                // clear a shown confirm-password error while the field is focused again
                if (fragment.isResumed() && fragment.getBinding().confirmPwdError.getVisibility() == View.VISIBLE) {
                    Context requireContext = fragment.requireContext();
                    TextView textView = fragment.getBinding().confirmPwdError;
                    View view = fragment.getBinding().etConfirmPassword;
                    int whiteBackground = R.drawable.btn_white_bg_100;
                    textView.setText("");
                    // The field goes back to the white background.
                    textView.setVisibility(View.GONE);
                    view.setBackground(ContextCompat.getDrawable(requireContext, whiteBackground));
                    return;
                }
                return;
            // Every taskType other than 0 and 1 lands here.
            default:
                ((UteListenerManager) this.target).uterkint();
                return;
        }
    }
}
