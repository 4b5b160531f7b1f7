/*
 * Runs one of three deferred UI steps picked by the int action, casting the Object target to the
 * type that step needs. Action 0 caps a face message bubble at three quarters of its row's width,
 * action 1 focuses the session title field of the simultaneous history detail and asks for the
 * keyboard, and any other value clears a shown confirm-password error on the forget-password step.
 * The caller must pair each action with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.ai.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;
import com.selbedex.crabapple.databinding.FragmentAiSimultaneousHistoryDetailBinding;
import com.selbedex.crabapple.databinding.FragmentForgetPasswordStep2Binding;
import com.selbedex.crabapple.databinding.ItemAiFaceMessageBinding;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

public final class TaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    public TaskRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                FaceMessageViewHolder faceMessageViewHolder = (FaceMessageViewHolder) target;
                // -1 is RecyclerView.NO_POSITION: a holder no longer bound to a row is left alone.
                if (faceMessageViewHolder.getBindingAdapterPosition() == -1) {
                    return;
                }
                ItemAiFaceMessageBinding itemAiFaceMessageBinding = faceMessageViewHolder.binding;
                int width = itemAiFaceMessageBinding.getRoot().getWidth();
                // A row that has not been laid out yet reports width 0; the step is skipped
                // instead of setting a zero cap.
                if (width <= 0) {
                    return;
                }
                // The bubble may take up to three quarters of the row width.
                int maxWidth = (int) (width * 0.75f);
                // Setting the cap and requesting layout only when it changes avoids a layout
                // request on every run.
                if (itemAiFaceMessageBinding.layoutBubble.getMaxWidth() != maxWidth) {
                    itemAiFaceMessageBinding.layoutBubble.setMaxWidth(maxWidth);
                    itemAiFaceMessageBinding.getRoot().requestLayout();
                    return;
                }
                return;
            case 1:
                AiSimultaneousHistoryDetailFragment aiSimultaneousHistoryDetailFragment = (AiSimultaneousHistoryDetailFragment) target;
                ((FragmentAiSimultaneousHistoryDetailBinding) aiSimultaneousHistoryDetailFragment.getBinding()).etSessionTitle.requestFocus();
                FragmentAiSimultaneousHistoryDetailBinding fragmentAiSimultaneousHistoryDetailBinding = (FragmentAiSimultaneousHistoryDetailBinding) aiSimultaneousHistoryDetailFragment.getBinding();
                View sessionTitleView = fragmentAiSimultaneousHistoryDetailBinding.etSessionTitle;
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(sessionTitleView.getContext(), InputMethodManager.class);
                // With no input method manager the field is focused but no keyboard is requested.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(sessionTitleView, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            default:
                ForgetPasswordStep2Fragment forgetPasswordStep2Fragment = (ForgetPasswordStep2Fragment) target;
                // Acts only while the fragment is resumed; otherwise the runnable does nothing.
                if (forgetPasswordStep2Fragment.isResumed()) {
                    FragmentForgetPasswordStep2Binding fragmentForgetPasswordStep2Binding = (FragmentForgetPasswordStep2Binding) forgetPasswordStep2Fragment.getBinding();
                    // Only a visible error is reset; if it is already hidden the views are not
                    // touched.
                    if (fragmentForgetPasswordStep2Binding.confirmPwdError.getVisibility() == View.VISIBLE) {
                        Context context = forgetPasswordStep2Fragment.requireContext();
                        TextView textView = fragmentForgetPasswordStep2Binding.confirmPwdError;
                        View confirmPasswordView = fragmentForgetPasswordStep2Binding.etConfirmPassword;
                        // Empties and hides the error text, then gives the confirm-password field
                        // the btn_white_bg_100 background.
                        textView.setText("");
                        textView.setVisibility(View.GONE);
                        confirmPasswordView.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_white_bg_100));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
