/*
 * Hides the soft keyboard for a list of text fields by clearing focus, making them unfocusable,
 * dismissing the keyboard through the first field's window token, then restoring focusability
 * after a delay.
 */
package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {
    fun hideKeyboard(context: Context, editTexts: List<EditText>) {
        editTexts.forEach { editText ->
            editText.clearFocus()
        }
        editTexts.forEach { editText ->
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
        }
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editTexts.firstOrNull()?.windowToken, 0)
        // The 200 ms delay keeps the fields unfocusable while the keyboard closes; the restore
        // runs on the first field's message queue.
        editTexts.firstOrNull()?.postDelayed({
            editTexts.forEach { editText ->
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
            }
        }, 200)
    }
}
