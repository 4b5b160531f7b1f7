package settingmenu

import android.content.Context
import android.widget.PopupWindow

/**
 * The settings menu of the mine page. Its items hand the chosen action to actions; listener
 * hears when the menu shows and hides.
 */
class SettingPopupMenu(val context: Context, val actions: Actions) {

    var popupWindow: PopupWindow? = null

    var listener: Listener? = null

    interface Actions {
        fun navigateToForget()

        fun showLogoutDialog()

        fun showUnregisterDialog()

        fun openUserProtocol()
    }

    interface Listener {
        fun onShow()

        fun onHide()
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }
}
