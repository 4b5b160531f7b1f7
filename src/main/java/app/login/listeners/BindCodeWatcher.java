/*
 * Copies the bind-code field's text into the register view model on every edit, so the model
 * always holds the current entry. Only afterTextChanged does any work.
 */
package app.login.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

/**
 * TextWatcher listener: sync bind code input to view model.
 */
public final class BindCodeWatcher implements TextWatcher {
    public final BindPhoneFragment fragment;

    public BindCodeWatcher(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not used
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable is stored as an empty string, so observers of the bind code never
        // receive null from this watcher.
        String code = s != null ? s.toString() : "";
        fragment.getRegisterViewModel().getBindCode().setValue(code);
    }
}
