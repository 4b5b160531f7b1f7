package app.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText

/**
 * When the soft keyboard closes (it covers no more than 15% of the layout), the inputs lose focus.
 */
class KeyboardLayoutListener(
    private val layout: View,
    private val editTexts: List<EditText>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        layout.getWindowVisibleDisplayFrame(rect)
        val height = layout.height
        val keyboardHeight = height - rect.bottom
        if (keyboardHeight <= height * 0.15) {
            editTexts.forEach { it.clearFocus() }
        }
    }
}
