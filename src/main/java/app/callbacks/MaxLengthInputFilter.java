/*
 * Caps the translator text field at 5000 characters. Input that would go past the cap is trimmed
 * or rejected, with a fixed toast.
 */
package app.callbacks;

import android.text.InputFilter;
import android.text.Spanned;

import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;
import com.selbedex.crabapple.base.BaseFragment;

public final class MaxLengthInputFilter implements InputFilter {
    public final AiTranslatorTextFragment fragment;

    public MaxLengthInputFilter(AiTranslatorTextFragment aiTranslatorTextFragment) {
        this.fragment = aiTranslatorTextFragment;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        BaseFragment fragment = this.fragment;
        // Room left under the 5000 character limit
        int keep = 5000 - (dest.length() - (dend - dstart));
        CharSequence result;
        if (keep <= 0) {
            // The toast is skipped when the edit replaces the whole current text in one go.
            if (dstart != 0 || dend != dest.length()) {
                fragment.showToast("\u5df2\u8fbe\u52305000\u5b57\u7b26\u4e0a\u9650");
            }
            result = "";
        } else if (keep >= end - start) {
            result = null;
        } else {
            // Example: dest holds 4990 characters and 20 are typed with nothing selected, so keep
            // is 10 and only the first 10 are inserted.
            if (dstart != 0 || dend != dest.length()) {
                fragment.showToast("\u5df2\u8fbe\u52305000\u5b57\u7b26\u4e0a\u9650");
            }
            result = source.subSequence(start, keep + start);
        }
        return result;
    }
}
