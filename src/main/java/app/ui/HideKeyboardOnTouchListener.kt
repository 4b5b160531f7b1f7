package app.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * A touch on the layout outside the inputs closes the soft keyboard; the touch is not consumed.
 */
class HideKeyboardOnTouchListener(
    private val layout: View,
    private val editTexts: List<EditText>
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(layout.context, editTexts)
        }
        return false
    }
}
