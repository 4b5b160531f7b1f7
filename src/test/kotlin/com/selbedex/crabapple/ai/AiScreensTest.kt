/*
 * Checks that each entry on Home's AI tab routes to the expected activity and that the activity
 * survives setup. It signs in, sets the privacy flag, opens Home, switches to the AI tab and finds
 * that fragment by its class-name tag. Then, for each entry, it taps, reads the intent that was
 * started, and builds the activity from it.
 */
package com.selbedex.crabapple.ai

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.MmkvHolder
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.ai.activity.AiChatActivity
import com.selbedex.crabapple.ai.activity.AiHealthActivity
import com.selbedex.crabapple.ai.activity.AiNoteActivity
import com.selbedex.crabapple.ai.activity.AiTranslatorTextActivity
import com.selbedex.crabapple.ai.fragment.AiAssistantFragment
import com.selbedex.crabapple.databinding.ActivityHomeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home's AI tab opens each AI screen through the app's routes (TheRouter), and each screen starts.
 */
@RunWith(RobolectricTestRunner::class)
class AiScreensTest {

    @Test
    fun aiTabOpensEachAiScreen() {
        AiTestServer.signIn("13800000101")
        // Stored before Home is built, so Home starts with the flag already set.
        MmkvHolder.mmkv.putBoolean("privacy_key", true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.getBinding() as ActivityHomeBinding).contentMain.tabAi.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The AI fragment is added under its simple class name as its tag.
        val ai = home.supportFragmentManager.findFragmentByTag(AiAssistantFragment::class.java.simpleName) as AiAssistantFragment

        val entries = listOf<Pair<View, Class<out Activity>>>(
            ai.binding.llAiXiaoxun to AiChatActivity::class.java,
            ai.binding.llAiNote to AiNoteActivity::class.java,
            ai.binding.llAiTranslation to AiTranslatorTextActivity::class.java,
            ai.binding.llAiHealth to AiHealthActivity::class.java,
        )
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for ((entry, screen) in entries) {
            // Taps closer than 500 ms apart (RxJava's clock) are dropped.
            Thread.sleep(600)
            entry.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val next: Intent = app.nextStartedActivity
            // The router must resolve each entry to exactly this activity class.
            assertEquals(screen.name, next.component!!.className)
            val opened = Robolectric.buildActivity(screen, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // Each screen is built from the routed intent, so it gets whatever extras the route
            // passes, and it must not finish itself during setup.
            assertFalse("${screen.simpleName} stays open", opened.isFinishing)
        }
    }
}
