/*
 * Handles the agreement checkbox. Each checked state is pushed into the login view model's
 * agree-protocol LiveData, and the checkbox's start drawable is swapped between a chosen and an
 * unchosen mipmap to match. The fragment supplies the view model and the context, and the binding
 * supplies the checkbox view.
 */
package app.login.listeners;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.FragmentLoginBinding;
import com.selbedex.crabapple.login.fragment.LoginFragment;

/**
 * 同意协议复选框监听器
 */
public final class LoginAgreeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final com.selbedex.crabapple.login.fragment.LoginFragment fragment;
    /**
     * This binding is held directly, so cbAgree is read from the binding passed at construction
     * and not through the fragment.
     */
    public final com.selbedex.crabapple.databinding.FragmentLoginBinding binding;
    
    public LoginAgreeCheckListener(@org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.login.fragment.LoginFragment fragment, @org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.databinding.FragmentLoginBinding binding) {
        super();
        this.fragment = fragment;
        this.binding = binding;
    }
    
    @java.lang.Override()
    public void onCheckedChanged(@org.jetbrains.annotations.Nullable()
    android.widget.CompoundButton buttonView, boolean isChecked) {
        LoginFragment fragment = this.fragment;
        FragmentLoginBinding binding = this.binding;
        // The view model is updated before the icon, so the stored state is current even if the
        // drawable lookup below throws.
        fragment.getViewModel().isAgreeProtocol().setValue(isChecked);
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // listener must only fire while the fragment has a host.
        Context context = fragment.requireContext();
        TextView cbAgree = binding.cbAgree;
        int icon = isChecked ? R.mipmap.public_choose : R.mipmap.login_unchoose;
        // Only the start slot gets a drawable. Passing null for the other three slots removes any
        // top, end or bottom drawable.
        cbAgree.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, icon), null, null, null);
    }
}
