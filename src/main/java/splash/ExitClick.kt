package splash

import app.ui2.CommonDialog
import com.selbedex.crabapple.SplashActivity

/**
 * "退出应用" in the consent dialog: leaves the app without storing consent.
 */
class ExitClick(private val activity: SplashActivity) : (CommonDialog) -> Unit {

    override fun invoke(dialog: CommonDialog) {
        activity.finish()
    }
}
