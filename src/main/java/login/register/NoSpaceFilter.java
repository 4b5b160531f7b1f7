/*
 * An InputFilter that checks the text each edit inserts into a field.
 */
package login.register;

import android.text.InputFilter;
import android.text.Spanned;

// Strips spaces from typed or pasted input.
public final class NoSpaceFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String cleaned = source.subSequence(start, end).toString().replace(" ", "");
        // Returns the shortened text only when a space was removed; for example, pasting "12 34"
        // yields "1234". Null keeps the inserted text, with its spans, unchanged.
        if (cleaned.length() < end - start) {
            return cleaned;
        }
        return null;
    }
}
