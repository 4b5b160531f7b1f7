package com.selbedex.crabapple.mine

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ui.MmkvHolder
import app.ui.ToastUtils
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.databinding.ActivityHomeBinding
import com.selbedex.crabapple.mine.fragment.MineFragment
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** Home opened on its mine tab by a user signed in on the server stand-in (camera and photo permissions granted), as the app starts it. */
object MineTab {

    fun open(phone: String): MineFragment {
        // The picture selector keeps its last tap time in a static, on this clock, which each test
        // starts anew: the clock is set on by the real time, so it moves on from test to test as on a device.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()))
        AiTestServer.signIn(phone)
        MmkvHolder.mmkv.putBoolean("privacy_key", true)
        ToastUtils.appContext = RuntimeEnvironment.getApplication()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.getBinding() as ActivityHomeBinding).contentMain.tabMine.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home.supportFragmentManager.findFragmentByTag(MineFragment::class.java.simpleName) as MineFragment
    }

    /** The menu grid's entries, laid out on a phone-sized screen. */
    fun menuRows(mine: MineFragment): List<View> {
        val grid = mine.binding.rvMenu
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    /** Taps the menu entry with this title. */
    fun tapMenu(mine: MineFragment, title: String) {
        val rows = menuRows(mine)
        val row = rows.firstOrNull { it.findViewById<TextView>(R.id.tv_menu_title).text.toString() == title }
            ?: error("no menu entry $title among " + rows.map { it.findViewById<TextView>(R.id.tv_menu_title).text })
        tap(row)
    }

    /** Taps closer than 500 ms apart (RxJava's clock, and the picture selector's on the looper's clock) are dropped. */
    fun tap(view: View) {
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the last tap started, built with the intent the app made. */
    fun <T : Activity> opened(screen: Class<T>): T {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The picture selector's own screens (a library's) as a user finishes them: the photo taken or
     * chosen goes through the engines the app handed in, then to the app's result listener.
     */
    fun pickPhoto(name: String): File {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, name)
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val config = SelectorProviders.getInstance().selectorConfig
        val media = LocalMedia()
        media.path = photo.absolutePath
        media.mimeType = "image/jpeg"
        config.uriToFileTransformEngine.onUriToFileAsyncTransform(app, media.path, media.mimeType) { _, sandbox -> media.sandboxPath = sandbox }
        config.onResultCallListener.onResult(arrayListOf(media))
        shadowOf(Looper.getMainLooper()).idle()
        return photo
    }

    /** The bytes the server serves at a file address it handed out. */
    fun served(url: String): ByteArray = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
}
