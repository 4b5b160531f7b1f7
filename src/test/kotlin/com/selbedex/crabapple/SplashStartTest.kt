package com.selbedex.crabapple

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.MmkvHolder
import app.ui2.CommonDialog
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.ai.fragment.AiAssistantFragment
import com.selbedex.crabapple.databinding.ActivityHomeBinding
import com.selbedex.crabapple.iot.fragment.DeviceFragment
import com.selbedex.crabapple.iot.fragment.HealthHomeFragment
import com.selbedex.crabapple.login.activity.OneKeyLoginActivity
import com.selbedex.crabapple.mine.fragment.MineFragment
import com.selbedex.crabapple.shop.fragment.ShopFragment
import org.junit.Before
import user.session.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * The start as a user meets it: the manifest's launcher shows the privacy consent dialog; "同意"
 * stores the consent and, with nobody signed in, routes on to one-key login; "退出应用" leaves; with a
 * signed-in user the splash opens home, whose bottom tabs each show their first screen above the tab bar.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    /** The app's server stand-in on loopback (the tests' one); it sets the one setting the app's base URL comes from. */
    private val server get() = AiTestServer.server

    /** MMKV's stand-in keeps its values for the whole run: each start begins without consent or user. */
    @Before
    fun freshStart() {
        MmkvHolder.mmkv.removeValueForKey("privacy_key")
        UserSession.clearSession()
        // Another test class may have pointed the app at its own server first.
        com.selbedex.crabapple.network.NetworkClient.baseUrl = server.baseUrl()
    }

    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun consentDialog(): CommonDialog {
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        assertTrue(dialog.isShowing)
        assertEquals("欢迎使用海棠智家", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        return dialog
    }

    @Test
    fun agreeStoresConsentAndOpensOneKeyLogin() {
        val splash = launch()
        val dialog = consentDialog()
        val agree = dialog.findViewById<TextView>(R.id.btn_right)
        assertEquals("同意", agree.text.toString())

        agree.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertTrue(MmkvHolder.mmkv.getBoolean("privacy_key", false))
        assertEquals(OneKeyLoginActivity::class.java.name, AiTestServer.started().component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun exitLeavesWithoutConsent() {
        val splash = launch()
        val exit = consentDialog().findViewById<TextView>(R.id.btn_left)
        assertEquals("退出应用", exit.text.toString())

        exit.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(splash.isFinishing)
        assertTrue(!MmkvHolder.mmkv.getBoolean("privacy_key", false))
    }

    @Test
    fun signedInUserOpensHomeWithItsTabs() {
        // A user signs in on the server (SMS code, then phone + code), as the login screens do.
        AiTestServer.signIn("13800000001", server)
        MmkvHolder.mmkv.putBoolean("privacy_key", true)

        val splash = launch()
        val next = AiTestServer.started()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get() as FragmentActivity
        val tabs = (home as HomeActivity).getBinding() as ActivityHomeBinding
        val screens = listOf<Pair<View, Class<*>>>(
            tabs.contentMain.tabHome to HealthHomeFragment::class.java,
            tabs.contentMain.tabDevice to DeviceFragment::class.java,
            tabs.contentMain.tabAi to AiAssistantFragment::class.java,
            tabs.contentMain.tabContent to ShopFragment::class.java,
            tabs.contentMain.tabMine to MineFragment::class.java,
        )
        // The tabs' container fills the screen above the bar, which sits at the bottom.
        val main = tabs.contentMain
        assertTrue(main.container.height > 0)
        assertEquals(main.container.bottom, main.layoutBottomTab.top)
        assertEquals(main.root.height, main.layoutBottomTab.bottom)
        for ((tab, screen) in screens) {
            tab.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val shown = home.supportFragmentManager.findFragmentByTag(screen.simpleName)
            assertTrue("${screen.simpleName} is shown", shown != null && shown.isVisible)
            assertEquals("${screen.simpleName} fills the container", main.container.height, shown!!.requireView().height)
        }
    }
}
