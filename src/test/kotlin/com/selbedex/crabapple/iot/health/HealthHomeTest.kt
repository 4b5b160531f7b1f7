/*
 * Tests for the health home fragment opened inside `HomeActivity`. Band reports sent to the shared
 * test server bind a band to the signed-in account, and the home then shows that band as its
 * current device. The tests cover the tiles, the pull-down refresh with Bluetooth on or off, the
 * toast a tile gives when no band is bound, and switching bands through the device dialog.
 * `HealthTestServer.await` moves the main looper until each expected text or state appears.
 */
package com.selbedex.crabapple.iot.health

import android.bluetooth.BluetoothAdapter
import android.view.View
import app.dialog.DeviceSwitchDialog
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selbedex.crabapple.iot.activity.HeartRateActivity
import com.selbedex.crabapple.iot.model.HeartRateReportData
import com.selbedex.crabapple.iot.model.HeartRateZone
import com.selbedex.crabapple.iot.utesdk.model.StepOneDayReportData
import com.selbedex.crabapple.iot.utesdk.model.StepOneHourReportData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Date
import java.util.Locale

/**
 * The health home (home's first tab): the bound band from the server, the user's profile (her step goal on the
 * tab, the heart-rate zones of her age), the pull-down sync (with no band in reach it falls back to the cloud),
 * a health tile that opens its detail screen, and the device switch that shows another band's day.
 */
@RunWith(RobolectricTestRunner::class)
class HealthHomeTest {

    /**
     * The reports use this date without its dashes as the day key.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    @Test
    fun boundBandShowsAndRefreshReadsTheCloudAndTileOpensHeartRate() {
        HealthTestServer.signIn("13800000601")
        // The profile is set before the home opens, so the tab reads the step goal and the
        // heart-rate zones from it.
        HealthTestServer.server.user("13800000601").profile = HealthTestServer.herProfile()
        // The band's heart-rate sync, as HealthSyncManager reports it: this binds the band to the account.
        HealthTestServer.report("A1:B2:C3:D4:E5:01", listOf(
            HeartRateReportData(today.replace("-", ""), "$today 08:00:00", 480, 64),
            HeartRateReportData(today.replace("-", ""), "$today 09:00:00", 540, 80))) { reportHeartRate(it) }

        val home = HealthTestServer.openHealthHome()
        // The home has the reporting band as its device and has rendered its tiles.
        HealthTestServer.await { home.currentDevice != null && home.binding.rvHealthData.childCount > 0 }
        // The current device's `imei` is the MAC in lower case without colons, so
        // `A1:B2:C3:D4:E5:01` becomes `a1b2c3d4e501`.
        assertEquals("a1b2c3d4e501", home.currentDevice!!.imei)
        // The add icon is hidden once a band is bound.
        assertEquals(View.GONE, home.binding.ivAdd.visibility)
        HealthTestServer.await { home.binding.layoutDailyActivity.tvGoalSteps.text.toString() == "10000" }

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true) // the phone's Bluetooth on, the band out of reach
        home.binding.refreshLayout.autoRefresh()
        // This toast marks the end of a refresh when Bluetooth is on but no band is in reach.
        HealthTestServer.await { ShadowToast.getTextOfLatestToast() == "刷新成功" }

        val open = HealthTestServer.clickTile(home, "心率")!!
        assertEquals(HeartRateActivity::class.java.name, open.component!!.className)
        val detail = Robolectric.buildActivity(HeartRateActivity::class.java, open).setup().get()
        HealthTestServer.await { detail.heartRateBinding().tvLatestValue.text.toString() == "80" }
        // The two readings, 64 and 80, average 72, and the latest reading is the 09:00 one (80).
        assertEquals("72", detail.heartRateBinding().tvAvgIndex.text.toString())
        // The zones of her age (34 on 2026-12-16): from 211 - 0.64 x age, the bounds at 25, 35, 75 and 85 %.
        val age = Period.between(LocalDate.of(1992, 7, 9), LocalDate.now()).years
        // For age 34 the top is 211 − 21.76 = 189.24, and `toInt` truncates. The bounds become 47,
        // 66, 141 and 160.
        val (lowMin, lowMax, normalMax, highMax) = listOf(0.25, 0.35, 0.75, 0.85).map { (it * (211 - 0.64 * age)).toInt() }
        // Zones 0, 1 and 3 are compared with ranges built from those bounds. Zone 2 isn't checked.
        assertEquals(listOf("$lowMax-$normalMax", "$normalMax-$highMax", "$lowMin-$lowMax"),
            detail.zoneAdapter.currentList.map { (it as HeartRateZone).range }.slice(listOf(0, 1, 3)))
    }

    @Test
    fun refreshWithBluetoothOffEndsOnItsHint() {
        HealthTestServer.signIn("13800000604")
        HealthTestServer.report("A1:B2:C3:D4:E5:04", listOf(
            HeartRateReportData(today.replace("-", ""), "$today 08:00:00", 480, 64))) { reportHeartRate(it) }
        val home = HealthTestServer.openHealthHome()
        HealthTestServer.await { home.currentDevice != null }

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        home.binding.refreshLayout.autoRefresh()
        // With Bluetooth off, the refresh shows this hint.
        HealthTestServer.await { ShadowToast.getTextOfLatestToast() == "请先打开手机蓝牙" }
        // The layout returning to `None` means the refresh has ended. The next assert then shows
        // that no later toast replaced the hint.
        HealthTestServer.await { home.binding.refreshLayout.state == RefreshState.None }
        assertEquals("请先打开手机蓝牙", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tileWithoutBoundDeviceAsksToBindFirst() {
        HealthTestServer.signIn("13800000602")
        val home = HealthTestServer.openHealthHome()
        HealthTestServer.await { home.binding.rvHealthData.childCount > 0 }

        // A null result means the tile started no activity.
        assertEquals(null, HealthTestServer.clickTile(home, "血氧"))
        assertEquals("请先绑定设备", ShadowToast.getTextOfLatestToast())
        // Without a bound band, the add icon is shown.
        assertEquals(View.VISIBLE, home.binding.ivAdd.visibility)
    }

    @Test
    fun switchToAnotherBandShowsItsDay() {
        HealthTestServer.signIn("13800007333")
        val day = today.replace("-", "")
        // One band reports heart rate, and a second band reports the day's 6000 steps.
        HealthTestServer.report("A1:B2:C3:D4:E7:33", listOf(HeartRateReportData(day, "$today 08:00:00", 480, 64))) { reportHeartRate(it) }
        HealthTestServer.report("A1:B2:C3:D4:E7:34", listOf(StepOneDayReportData(day, 6000, 4.256f, 210.7f,
            listOf(StepOneHourReportData(480, 6000))))) { reportDailyHealthData(it) }

        val home = HealthTestServer.openHealthHome()
        HealthTestServer.await { home.currentDevice != null }
        // Before the switch, the current device is the heart-rate band.
        assertEquals("a1b2c3d4e733", home.currentDevice!!.imei)
        // The device bar opens the switch; the other band's page is confirmed.
        home.binding.deviceStatusView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DeviceSwitchDialog
        // The dialog's page is chosen by IMEI with no smooth scroll, so the current item changes
        // right away.
        dialog.vpDevices.setCurrentItem(dialog.devices.indexOfFirst { it.imei == "a1b2c3d4e734" }, false)
        dialog.btnConfirm.performClick()
        // Confirming changes the current device at once. The second band's steps then load into
        // the daily card.
        assertEquals("a1b2c3d4e734", home.currentDevice!!.imei)
        HealthTestServer.await { home.binding.layoutDailyActivity.tvCurrentSteps.text.toString() == "%,d".format(6000) }
    }
}
