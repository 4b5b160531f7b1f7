/*
 * Keeps the bind-phone submit button in step with a Boolean flag. The flag sets whether the button
 * is enabled and picks its background: blue when true, gray when false. Context and binding are
 * read on every call, so this must only run while the fragment is attached and its view exists.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindPhoneSubmitEnabledObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final BindPhoneFragment fragment;

    public BindPhoneSubmitEnabledObserver(BindPhoneFragment bindPhoneFragment) {
        super(1);
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        View view = this.fragment.getBinding().btnSubmit;
        Intrinsics.checkNotNullExpressionValue(view, "btnSubmit");
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        int enabledBackground = R.drawable.btn_blue_bg_100;
        int disabledBackground = R.drawable.btn_gray_bg_100;
        view.setEnabled(booleanValue);
        // Enabled state and background come from the same flag, so a disabled button never shows
        // the blue background.
        view.setBackground(ContextCompat.getDrawable(requireContext, !booleanValue ? disabledBackground : enabledBackground));
        return Unit.INSTANCE;
    }
}
