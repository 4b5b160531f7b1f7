/*
 * Routes a checkbox's checked-state change to one of two screens, chosen by the kind fixed at
 * construction. Kind 0 treats the target as the simultaneous translator fragment and passes the
 * new state to its view model's voice-broadcast setting. Every other kind treats the target as the
 * phone-number login fragment, stores the state as protocol agreement and swaps the agree box's
 * left icon to match.
 */
package app.callbacks;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentPhoneNumberLoginBinding;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which checkbox body runs.
    public final int kind;

    /**
     * Held as the common base type and cast in onCheckedChanged; its runtime class must match
     * kind, or the cast throws ClassCastException.
     */
    public final BaseFragment target;

    public CheckedChangeListener(BaseFragment f, int k) {
        this.kind = k;
        this.target = f;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.kind;
        BaseFragment f = this.target;
        switch (i) {
            case 0: {
                AiTranslatorSimultaneousFragment fragment = (AiTranslatorSimultaneousFragment) f;
                fragment.getSimultaneousViewModel().setVoiceBroadcastEnabled(isChecked);
                break;
            }
            default: {
                // Any kind other than 0 lands here, not just 1.
                PhoneNumberLoginFragment fragment = (PhoneNumberLoginFragment) f;
                fragment.getRegisterViewModel().isPhoneLoginAgreeProtocol().setValue(isChecked);
                Context context = fragment.requireContext();
                TextView cbAgree = ((FragmentPhoneNumberLoginBinding) fragment.getBinding()).cbAgree;
                // Checked picks public_choose and unchecked picks login_unchoose; passing null for
                // top, right and bottom clears those slots, so only the left icon remains.
                int iconRes = isChecked ? R.mipmap.public_choose : R.mipmap.login_unchoose;
                cbAgree.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(context, iconRes), null, null, null);
                break;
            }
        }
    }
}
