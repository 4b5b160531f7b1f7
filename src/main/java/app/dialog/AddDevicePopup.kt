/*
 * Shows a full-width drop-down menu pinned to the top of the activity and dims the rest of the
 * screen. The window, the overlay and the throttled click subscriptions are built once per
 * instance; each show then saves the status bar color, turns the bar white, opens the menu and
 * posts a DelayedAction that adds the overlay below it. PopupDismissListener undoes both steps
 * when the window closes, and savedStatusBarColor carries the old color from show to dismiss. The
 * context must be an Activity whose decor view is a FrameLayout, or the casts throw.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.ui.StackTraceConsumer
import com.selbedex.crabapple.R
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class AddDevicePopup(val context: Context) {
    lateinit var popupMenu: PopupWindow

    lateinit var contentView: View

    lateinit var overlayView: View
    var savedStatusBarColor: Int? = null

    lateinit var scanCallback: () -> Unit

    var initialized = false

    lateinit var bluetoothCallback: () -> Unit

    lateinit var addDeviceCallback: () -> Unit

    /**
     * The first call builds and wires everything; later calls reuse the same window, overlay and
     * subscriptions, so clicks are never subscribed twice.
     */
    fun showPopup() {
        if (!initialized) {
            initialized = true
            val contentView = LayoutInflater.from(context).inflate(R.layout.popup_menu_add_device, null)
            this.contentView = contentView
            // Here -1 and -2 mean MATCH_PARENT and WRAP_CONTENT, and the final true makes the
            // window focusable.
            popupMenu = PopupWindow(contentView, -1, -2, true)
            popupMenu.setBackgroundDrawable(null)
            popupMenu.animationStyle = android.R.style.Animation_Toast
            popupMenu.isOutsideTouchable = true
            popupMenu.isFocusable = true
            contentView.findViewById<View>(R.id.ll_scan).apply {
                this.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(DismissAfterClickConsumer<Unit>(this, this@AddDevicePopup), StackTraceConsumer)
            }
            contentView.findViewById<View>(R.id.ll_add_bluetooth).apply {
                this.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(ViewClickConsumer<Unit>(this, this@AddDevicePopup), StackTraceConsumer)
            }
            contentView.findViewById<View>(R.id.ll_add_device).apply {
                this.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(HideAfterClickConsumer<Unit>(this, this@AddDevicePopup), StackTraceConsumer)
            }
            popupMenu.setOnDismissListener(PopupDismissListener(this@AddDevicePopup))
            // The overlay is only created here; DelayedAction attaches it after the menu is shown,
            // and taps on it go to CloseClickConsumer.
            overlayView = View(context).apply {
                // An alpha of 0x80 makes this a half-transparent black.
                setBackgroundColor(Color.parseColor("#80000000"))
                this.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(CloseClickConsumer<Unit>(this, this@AddDevicePopup), StackTraceConsumer)
            }
        }
        val activity = context as Activity
        val decorView = activity.window.decorView as FrameLayout
        savedStatusBarColor = activity.window.statusBarColor
        activity.window.statusBarColor = Color.WHITE
        popupMenu.width = -1
        popupMenu.height = -2
        popupMenu.showAtLocation(decorView, Gravity.TOP or Gravity.START, 0, 0)
        // This is posted rather than run inline so that the menu content has been measured,
        // because DelayedAction sizes the overlay from measuredHeight.
        contentView.post(DelayedAction(0, this@AddDevicePopup))
    }

    /**
     * popupMenu is lateinit, so calling this before the first showPopup throws.
     */
    fun dismissPopup() {
        if (popupMenu.isShowing) {
            popupMenu.dismiss()
        }
    }
}
