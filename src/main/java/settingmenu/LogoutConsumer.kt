package settingmenu

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/**
 * Menu item "退出登录": closes the menu, then calls showLogoutDialog.
 */
class LogoutConsumer(private val view: View, private val menu: SettingPopupMenu) : Consumer<Unit> {
    override fun accept(t: Unit) {
        menu.dismiss()
        menu.actions.showLogoutDialog()
    }
}
