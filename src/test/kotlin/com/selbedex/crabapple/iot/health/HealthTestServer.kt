package com.selbedex.crabapple.iot.health

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selbedex.crabapple.R
import app.ui.ViewUtils
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.api.DeviceReportApiService
import com.selbedex.crabapple.api.IotApiService
import com.selbedex.crabapple.iot.fragment.HealthHomeFragment
import com.selbedex.crabapple.iot.model.CommonDeviceReportData
import com.selbedex.crabapple.network.HttpString
import com.selbedex.crabapple.network.NetworkClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.AppServer
import user.session.UserSession
import java.time.Duration

/** The server stand-in the health tests talk to, a user signed in on it, and the health tab of home. */
object HealthTestServer {
    /**
     * The AI tests' server: one server for the whole run, as the app has one (parts of it, such as WatchDataReporter's
     * report service, keep the base URL of their first use).
     */
    val server: AppServer get() = AiTestServer.server

    /** Phone + SMS code login on this server; stores the token and the user as the app does. */
    fun signIn(phone: String) = AiTestServer.signIn(phone, server)

    /** Signs in and binds a device this server knows to the user, as pairing does; returns the server for the device's own uploads. */
    fun signInWithBoundDevice(phone: String, imei: String, deviceModel: String, deviceType: Int): AppServer {
        signIn(phone)
        server.registerDevice(imei, deviceModel, deviceType)
        NetworkClient.getService(IotApiService::class.java).bindDevice(imei, UserSession.getUserId()).blockingFirst()
        return server
    }

    /**
     * A user's profile as the server holds it: what she entered on the first bind's profile page (birthday
     * 1992-07-09; the page sends the sleep goal 480) and a step goal of 10000.
     */
    fun herProfile(): JsonObject = JsonParser.parseString(
        """{"gender":0,"height":165.0,"birthday":"1992-07-09","weight":52.0,"sleepGoal":480,"sportGoal":{"steps":10000}}""").asJsonObject

    /** The band's report body as the sync builds it (MAC as IMEI), sent through the app's report API. */
    fun <T> report(mac: String, items: T, send: DeviceReportApiService.(HttpString) -> io.reactivex.rxjava3.core.Observable<*>) {
        val body = CommonDeviceReportData.createSmartBand(mac, items)
        NetworkClient.getService(DeviceReportApiService::class.java)
            .send(HttpString(ViewUtils.gson.toJson(body, CommonDeviceReportData::class.java))).blockingFirst()
    }

    /** Home as the launcher opens it for a signed-in user; its first tab is the health home. */
    fun openHealthHome(): HealthHomeFragment {
        // The oxygen screen's wave animates by reposting itself each frame: frames follow the looper clock.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return home.supportFragmentManager.findFragmentByTag(HealthHomeFragment::class.java.simpleName) as HealthHomeFragment
    }

    /** Clicks the health tile with this title, as a user does, and returns the intent it started (null when none). */
    fun clickTile(home: HealthHomeFragment, title: String): Intent? {
        await { home.binding.rvHealthData.childCount > 0 }
        val list = home.binding.rvHealthData
        val tile = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle).text.toString() == title }
        tile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /** Opens the detail screen a tile of the health tab starts, once the home has the bound device. */
    fun <A : Activity> openFromHealthTab(title: String, screen: Class<A>): A {
        val home = openHealthHome()
        await { home.currentDevice != null }
        val intent = clickTile(home, title)!!
        check(intent.component!!.className == screen.name) { "opened " + intent.component }
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Runs the main looper (its clock moving 100 ms per step) until the condition holds. */
    fun await(seconds: Long = 20, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
