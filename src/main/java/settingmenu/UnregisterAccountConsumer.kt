package settingmenu

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/**
 * Menu item "注销账号": closes the menu, then calls showUnregisterDialog.
 */
class UnregisterAccountConsumer(private val view: View, private val menu: SettingPopupMenu) : Consumer<Unit> {
    override fun accept(t: Unit) {
        menu.dismiss()
        menu.actions.showUnregisterDialog()
    }
}
