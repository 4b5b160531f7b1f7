package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import qd.v_2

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
            .hideSoftInputFromWindow(v_2.w(editTexts)?.windowToken, 0)
        v_2.w(editTexts)?.postDelayed({
            editTexts.forEach { editText ->
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
            }
        }, 200)
    }
}
