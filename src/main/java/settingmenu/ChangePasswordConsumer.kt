package settingmenu

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/**
 * Menu item "修改密码": closes the menu, then calls navigateToForget.
 */
class ChangePasswordConsumer(private val view: View, private val menu: SettingPopupMenu) : Consumer<Unit> {
    override fun accept(t: Unit) {
        menu.dismiss()
        menu.actions.navigateToForget()
    }
}
