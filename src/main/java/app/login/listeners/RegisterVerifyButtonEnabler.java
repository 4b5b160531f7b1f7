/*
 * Observer callback for the register screen's can-get-code flag. It combines the received value
 * with the view model's loading flag. The verify-code button is enabled with a green background
 * only when a code may be requested and nothing is loading; otherwise it is disabled with a
 * transparent gray background.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.RegisterFragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback: enable/disable verify button based on view model flag and loading state.
 */
public final class RegisterVerifyButtonEnabler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final RegisterFragment fragment;

    public RegisterVerifyButtonEnabler(RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object o) {
        Boolean canGetCode = (Boolean) o;
        Boolean isLoading = fragment.getViewModel().isLoading().getValue();
        // A null loading value counts as not loading.
        if (isLoading == null) isLoading = false;
        // For example, canGetCode true with isLoading true gives false, so the button stays
        // disabled while a request is loading.
        boolean enable = canGetCode && !isLoading;
        fragment.getBinding().btnGetVerifyCode.setEnabled(enable);
        Context context = fragment.requireContext();
        View btnGetVerifyCode = fragment.getBinding().btnGetVerifyCode;
        btnGetVerifyCode.setEnabled(enable);
        // The background is chosen from the same combined value as the enabled state, so the two
        // always agree.
        int background = enable ? R.drawable.btn_green_bg_100 : R.drawable.btn_transparent_gray_bg_100;
        btnGetVerifyCode.setBackground(ContextCompat.getDrawable(context, background));
        return Unit.INSTANCE;
    }
}
