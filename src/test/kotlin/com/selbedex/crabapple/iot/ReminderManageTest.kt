/*
 * Drives the reminder management screen through its activity and checks that turning on the call
 * reminder is saved to the signed-in account on AiTestServer and is read back when the screen is
 * built again. The open helper builds the activity for an imei, idles the main looper so the
 * fragment is in fragment_container, and returns that fragment. The test calls open twice against
 * the same account, so the second page can only know the reminder from what was saved.
 */
package com.selbedex.crabapple.iot

import android.content.Intent
import android.os.Looper
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.iot.activity.ReminderManageActivity
import com.selbedex.crabapple.iot.fragment.ReminderManageFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Reminder management of a device: the call reminder is saved to the account ("mesageReminder") and
 * shows on again when the page opens later.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderManageTest {

    private fun open(imei: String): ReminderManageFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReminderManageActivity::class.java).putExtra("imei", imei)
        val screen = Robolectric.buildActivity(ReminderManageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as ReminderManageFragment
    }

    @Test
    fun callReminderIsSavedAndShownAgain() {
        AiTestServer.signIn("13800000509")
        val imei = "c0ffee0000d1"
        var page = open(imei)
        // Waits until the switch is both off and enabled, so the click below is taken as turning
        // it on.
        AiTestServer.await { !page.binding.switchCall.isChecked && page.binding.switchCall.isEnabled }
        page.binding.switchCall.performClick()
        AiTestServer.await { AiTestServer.server.user("13800000509").settings[imei]?.has("mesageReminder") == true }

        page = open(imei)
        AiTestServer.await { page.binding.switchCall.isChecked }
        assertTrue(page.binding.tvCallSubtitle.isShown)
    }
}
