package settingmenu

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/**
 * Menu item "隐私政策": closes the menu, then calls openUserProtocol.
 */
class PrivacyPolicyConsumer(private val view: View, private val menu: SettingPopupMenu) : Consumer<Unit> {
    override fun accept(t: Unit) {
        menu.dismiss()
        menu.actions.openUserProtocol()
    }
}
