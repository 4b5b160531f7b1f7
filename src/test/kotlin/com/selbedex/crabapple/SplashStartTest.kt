package com.selbedex.crabapple

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.ui.MmkvHolder
import app.ui2.CommonDialog
import com.selbedex.crabapple.login.activity.OneKeyLoginActivity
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
 * stores the consent and, with nobody signed in, routes on to one-key login; "退出应用" leaves.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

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
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OneKeyLoginActivity::class.java.name, next.component!!.className)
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
}
