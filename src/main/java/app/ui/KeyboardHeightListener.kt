package app.ui

/**
 * Told by KeyboardVisibilityListener whether the soft keyboard covers the layout.
 */
interface KeyboardHeightListener {
    fun onKeyboardShown(keyboardHeight: Int)

    fun onKeyboardHidden()
}
