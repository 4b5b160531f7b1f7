package com.selbedex.crabapple.iot

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.MmkvHolder
import app.ui.PermissionRequester
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.base.PermissionPreDialog
import com.selbedex.crabapple.databinding.ActivityHomeBinding
import com.selbedex.crabapple.databinding.ActivityScanBinding
import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity
import com.selbedex.crabapple.iot.activity.AddDeviceActivity
import com.selbedex.crabapple.iot.activity.AlarmActivity
import com.selbedex.crabapple.iot.activity.DoNotDisturbActivity
import com.selbedex.crabapple.iot.activity.ReminderManageActivity
import com.selbedex.crabapple.iot.activity.SedentaryReminderActivity
import com.selbedex.crabapple.iot.activity.WatchFaceActivity
import com.selbedex.crabapple.iot.activity.NotificationPermissionActivity
import com.selbedex.crabapple.iot.activity.NotificationTestActivity
import com.selbedex.crabapple.iot.fragment.BraceletFragment
import com.selbedex.crabapple.iot.fragment.DeviceDetailFragment
import com.selbedex.crabapple.iot.fragment.DeviceFragment
import com.selbedex.crabapple.iot.fragment.WatchFragment
import com.selbedex.crabapple.scan.ScanActivity
import com.therouter.router.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Every device screen opens the way the app opens it, from home's device tab on: the tab's add menu (IMEI,
 * QR scan, Bluetooth), a device row (the detail page of a bracelet, a watch and an earphone), the bracelet's
 * setting rows, the earphone's menu, and the routes of the watch page's entries (which without a connected
 * device only say so). Each screen starts and stays open; where the code names a screen its title shows. The
 * bracelet's rows hand their screens the device's type.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the activity the app just asked for, with the app's own intent. */
    private fun openNext(expected: Class<out Activity>, title: String? = null): FragmentActivity {
        val intent = AiTestServer.started()
        assertEquals(expected.name, intent.component!!.className)
        return open(intent, title)
    }

    private fun open(intent: Intent, title: String? = null): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        idle()
        assertFalse("${screen.javaClass.simpleName} stays open", screen.isFinishing)
        if (title != null) assertTrue("$title shown", title in texts(screen.window.decorView))
        return screen
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun everyDeviceScreenOpensFromHome() {
        AiTestServer.signIn("13800000501")
        DeviceStandIns.report("c0ffee0000b1", "B1", 3) // wearables: IMEI as the app makes it of the address
        DeviceStandIns.report("c0ffee0000a1", "W1", 4)
        DeviceStandIns.report("860000000000E1", "E1", 1)
        MmkvHolder.mmkv.putBoolean("privacy_key", true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.getBinding() as ActivityHomeBinding).contentMain.tabDevice.performClick()
        idle()
        val tab = home.supportFragmentManager.findFragmentByTag(DeviceFragment::class.java.simpleName) as DeviceFragment
        AiTestServer.await { tab.deviceAdapter.devices.size == 3 }

        // The add menu: by IMEI, by QR code (camera granted), by Bluetooth (permissions held, location and Bluetooth on).
        tab.addDevicePopupMenu.addDeviceCallback!!.invoke()
        openNext(AddDeviceActivity::class.java, "查找设备")
        // The Bluetooth entry before Bluetooth is allowed: its notice, then the request's dialog names each permission once.
        tab.addDevicePopupMenu.showPopup()
        tab.addDevicePopupMenu.contentView.findViewById<View>(R.id.ll_add_bluetooth).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        val reason = home.supportFragmentManager.fragments.filterIsInstance<PermissionPreDialog>().single()
        assertEquals("申请获取附近的设备、定位权限", reason.binding.tvTitle.text.toString())
        reason.negativeButton!!.performClick()
        idle()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, *PermissionRequester.requiredPermissions().toTypedArray())
        tab.addDevicePopupMenu.scanCallback!!.invoke()
        openNext(ScanActivity::class.java)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        DeviceFragment.checkLocationAndBluetooth(tab) // the menu's Bluetooth entry, permissions held
        openNext(AddBluetoothDeviceActivity::class.java)

        // A device row opens its kind's detail page, which loads the device from the server.
        for (device in tab.deviceAdapter.devices) {
            tab.deviceAdapter.onItemClick!!.invoke(device)
            val detail = openNext(com.selbedex.crabapple.iot.activity.DeviceDetailActivity::class.java)
            when (val page = detail.supportFragmentManager.findFragmentById(R.id.fragment_container)) {
                is BraceletFragment -> {
                    val rows = page.braceletAdapter
                    for ((row, screen) in listOf(3 to DoNotDisturbActivity::class.java, 4 to SedentaryReminderActivity::class.java,
                            5 to AlarmActivity::class.java, 6 to ReminderManageActivity::class.java, 7 to WatchFaceActivity::class.java)) {
                        val holder = rows.createViewHolder(page.binding.rvQuickSetting, rows.getItemViewType(row))
                        rows.bindViewHolder(holder, row)
                        holder.itemView.performClick()
                        assertEquals(3, shadowOf(app).peekNextStartedActivity().getIntExtra("deviceType", 0)) // the page's device
                        openNext(screen, rows.items[row].title.takeIf { row < 6 }) // 勿扰模式, 久坐提醒, 闹钟 (提醒管理, 表盘)
                    }
                }
                is WatchFragment -> {
                    AiTestServer.await { page.binding.tvTitle.text.toString() == "W1" }
                    page.binding.llAlarm.performClick()
                    idle()
                    assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast())
                }
                is DeviceDetailFragment -> {
                    AiTestServer.await { page.binding.tvTitle.text.toString() == "E1" }
                    for (item in listOf("流量购买", "闪录列表")) {
                        page.onItemClick(item)
                        open(shadowOf(app).nextStartedActivity, item)
                    }
                }
                else -> error("no detail page for ${device.deviceType}")
            }
        }

        // The watch page's entries go by these routes once a watch is connected; the rest by their routes alone.
        for (route in listOf("/watch_alarm", "/health_reminder", "/screen_display", "/health_monitor", "/contact_list",
                "/bloodOxygenSetting", "/custom_watch_face/edit")) {
            Navigator(route).navigation(home)
            open(AiTestServer.started())
        }
        // Nothing in the tree opens these; they start from their own intents.
        for (screen in listOf(NotificationPermissionActivity::class.java, NotificationTestActivity::class.java)) {
            open(Intent(app, screen))
        }
    }

    @Test
    fun aPickedPhotoWithoutACodeSaysSo() {
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        (scan.getBinding() as ActivityScanBinding).flAlbum.performClick()
        val pick = shadowOf(scan).nextStartedActivityForResult
        val photo = Uri.parse("content://media/external/images/media/1")
        shadowOf(app.contentResolver).registerInputStream(photo, File("src/main/res/drawable/ic_back.png").inputStream())
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        idle()
        assertEquals("请输入正确的IMEI号或设备二维码", ShadowToast.getTextOfLatestToast())
    }
}
