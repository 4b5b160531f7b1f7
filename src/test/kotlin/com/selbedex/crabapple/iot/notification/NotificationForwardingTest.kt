/*
 * A test that notification forwarding reaches a connected watch. A user is signed in,
 * `DeviceStandIns` are installed on the test server, and `DeviceHub` connects the watch. The
 * reminder management page then turns on app reminders and switches on the first app in its list.
 * Two notifications are then posted straight to a created `NotificationMonitorService`. Only the
 * one from the chosen package should reach the watch's reminder list.
 */
package com.selbedex.crabapple.iot.notification

import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.widget.CompoundButton
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.iot.DeviceStandIns
import com.selbedex.crabapple.iot.activity.ReminderManageActivity
import com.selbedex.crabapple.iot.fragment.ReminderManageFragment
import com.selbedex.crabapple.iot.model.DeviceType
import device.sync.DeviceHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Notification forwarding: with app reminders on and WeChat chosen on the device's reminder page, a WeChat
 * notification the system posts to NotificationMonitorService reaches the connected watch; another app's does not.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationForwardingTest {

    /**
     * The package is used as both the package and the op package, with id 1, no tag, this
     * process's uid and user, and the current time. The title and text come from the arguments.
     */
    private fun posted(pkg: String, title: String, text: String) = StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0,
        Notification.Builder(RuntimeEnvironment.getApplication(), "c").setContentTitle(title).setContentText(text).build(),
        Process.myUserHandle(), System.currentTimeMillis())

    @Test
    fun notificationOfAChosenAppReachesTheWatch() {
        AiTestServer.signIn("13800000523")
        DeviceStandIns.install(AiTestServer.server)
        DeviceHub.getInstance().connect(DeviceStandIns.WATCH_MAC, DeviceType.SMART_BRACELET)
        // The watch's reminder list is cleared so that the later count starts at zero.
        DeviceStandIns.watch.reminders.clear()

        val intent = Intent(RuntimeEnvironment.getApplication(), ReminderManageActivity::class.java).putExtra("imei", DeviceStandIns.imei(DeviceStandIns.WATCH_MAC))
        val screen = Robolectric.buildActivity(ReminderManageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as ReminderManageFragment
        // App reminders must be on before a single app can be switched on.
        page.binding.switchApp.performClick()
        val apps = page.binding.rvAppList
        // The list is measured and laid out, because without layout
        // `findViewHolderForAdapterPosition` finds no holder.
        apps.measure(1080, 1920); apps.layout(0, 0, 1080, 1920)
        apps.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CompoundButton>(R.id.switch_action).performClick() // 微信

        val service = Robolectric.buildService(NotificationMonitorService::class.java).create().get()
        // This package was not switched on, so its notification adds no reminder.
        service.onNotificationPosted(posted("com.tencent.mobileqq", "李四", "在吗"))
        service.onNotificationPosted(posted("com.tencent.mm", "张三", "晚上吃饭吗"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, DeviceStandIns.watch.reminders.size)
        // The reminder's text ends with the notification's title followed directly by its text.
        assertTrue(DeviceStandIns.watch.reminders[0].endsWith("张三晚上吃饭吗"))
    }
}
