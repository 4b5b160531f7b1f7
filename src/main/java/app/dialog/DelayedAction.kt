package app.dialog

import android.app.Activity
import android.widget.FrameLayout

class DelayedAction(
    private val kind: Int,
    private val payload: Any
) : Runnable {
    /**
     * Kind 0 expects an AddDevicePopup payload. (The other kind, calling the package-private
     * HlsSampleStreamWrapper.Callback of ExoPlayer, was R8-merged; only kind 0 is ever posted.)
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Covers the area below the shown popup menu with the dim overlay
                val popup = payload as AddDevicePopup
                // Posted on the popup content view, so the menu is already measured. Example:
                // decor 2000 px and menu 600 px gives a 1400 px overlay starting at 600.
                val activity = popup.context as Activity
                val decorView = activity.window.decorView as FrameLayout
                val menuHeight = popup.popupMenu.contentView.measuredHeight
                val totalHeight = decorView.height
                val params = FrameLayout.LayoutParams(-1, totalHeight - menuHeight)
                params.topMargin = menuHeight
                decorView.addView(popup.overlayView, params)
            }
        }
    }
}
