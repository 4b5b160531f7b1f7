package com.selbedex.crabapple.iot

import android.content.ComponentName
import android.os.Looper
import android.provider.Settings
import com.selbedex.crabapple.databinding.ActivityNotificationPermissionBinding
import com.selbedex.crabapple.iot.activity.NotificationPermissionActivity
import com.selbedex.crabapple.iot.notification.NotificationMonitorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The notification permission page: without listener access it says so and "去设置" opens the system's
 * notification-listener settings; back from there with access on, it confirms and closes.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {

    @Test
    fun settingsAreOpenedAndTheGrantedAccessClosesThePage() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(NotificationPermissionActivity::class.java).setup()
        val page = controller.get()
        val views = page.binding as ActivityNotificationPermissionBinding
        assertEquals("未开启通知权限", views.tvStatus.text.toString())

        views.btnGoToSettings.performClick()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertFalse(page.isFinishing)

        // the user turns the app's listener on in settings and comes back
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationMonitorService::class.java).flattenToString())
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("通知权限已开启", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }
}
