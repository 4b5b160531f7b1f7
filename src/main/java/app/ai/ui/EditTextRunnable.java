package app.ai.ui;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/** Kind 0: focuses the title field once it is shown, puts the caret at the end and opens the keyboard. */
public final class EditTextRunnable implements Runnable {
    public final int kind;
    public final EditText editText;

    public EditTextRunnable(int kind, EditText editText) {
        this.kind = kind;
        this.editText = editText;
    }

    @Override
    public final void run() {
        if (kind != 0) return;
        editText.requestFocus();
        editText.setSelection(editText.length());
        InputMethodManager imm = ContextCompat.getSystemService(editText.getContext(), InputMethodManager.class);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
