/*
 * Keeps the register view model's agree-protocol flag in step with the checkbox and redraws the
 * checkbox's left drawable to match. The chosen icon is shown when the box is checked and the
 * unchosen icon otherwise. On every change the flag is set first and then the icon.
 */
package app.login.listeners;

import android.content.Context;
import android.widget.CompoundButton;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.RegisterFragment;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterFragment fragment;

    public RegisterAgreeCheckListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RegisterFragment registerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(registerFragment, "this$0");
        registerFragment.getViewModel().isAgreeProtocol().setValue(Boolean.valueOf(isChecked));
        Context requireContext = registerFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // Passing null for the top, right and bottom slots removes any drawable the checkbox had
        // on those sides.
        registerFragment.getBinding().cbAgree.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext, isChecked ? R.mipmap.public_choose : R.mipmap.login_unchoose), null, null, null);
    }
}
