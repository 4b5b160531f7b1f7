package settingmenu

import android.widget.PopupWindow

/**
 * Tells the menu's listener that the menu has closed.
 */
class PopupDismissListener(private val menu: SettingPopupMenu) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        menu.listener?.onHide()
    }
}
