package splash

import app.ui.MmkvHolder
import app.ui2.CommonDialog
import com.selbedex.crabapple.SplashActivity

/**
 * "同意" in the consent dialog: stores the consent, then the splash goes on as on a consented start.
 */
class AgreeClick(private val activity: SplashActivity) : (CommonDialog) -> Unit {

    override fun invoke(dialog: CommonDialog) {
        MmkvHolder.mmkv.putBoolean(activity.privacyKey, true)
        activity.initViews()
    }
}
