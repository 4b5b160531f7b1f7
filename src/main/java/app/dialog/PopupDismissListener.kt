/*
 * Undoes what AddDevicePopup.showPopup and DelayedAction set up when the menu closes: it removes
 * the dim overlay and restores the saved status bar color.
 */
package app.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.PopupWindow

class PopupDismissListener(
    private val popup: AddDevicePopup
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val activity = popup.context as Activity
        val decorView = activity.window.decorView as FrameLayout
        decorView.removeView(popup.overlayView)
        val oldColor = popup.savedStatusBarColor
        if (oldColor != null) {
            activity.window.statusBarColor = oldColor
            // Cleared so that a later dismiss cannot reapply an old color.
            popup.savedStatusBarColor = null
        }
    }
}
