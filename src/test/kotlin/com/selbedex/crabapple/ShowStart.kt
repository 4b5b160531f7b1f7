package com.selbedex.crabapple

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.AppServer
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=ShowStart`): starts the app under Robolectric from the
 * manifest's launcher, as a user's tap on the icon would, and shows the screen: the texts of the view tree
 * (activity and shown dialogs) on the console and a PNG screenshot in target/start-screen.png. The app talks to the
 * server stand-in started first, with the device stand-ins in range.
 * Not a test of its own: surefire's default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowStart {
    companion object {
        lateinit var server: AppServer

        /** The app's server stand-in (stubs/server) on loopback; it sets the setting the app's base URL comes from. */
        @JvmStatic
        @BeforeClass
        fun server() {
            server = AppServer.startForApp()
        }
    }

    @Test
    fun show() {
        // A ring and a watch in range (stubs/standin), for the app's scan list.
        com.selbedex.crabapple.iot.DeviceStandIns.install(server)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        ShadowLooper.idleMainLooper()
        val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }
        println("== screen of ${cls.name}")
        roots.forEach { printTexts(it, "") }
        val w = activity.window.decorView.width.coerceAtLeast(1)
        val h = activity.window.decorView.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEachIndexed { i, root ->
            if (i > 0) canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate(((w - root.width) / 2).toFloat(), ((h - root.height) / 2).toFloat().coerceAtLeast(0f))
            root.draw(canvas)
            canvas.restore()
        }
        val out = File("target/start-screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${out.absolutePath}")
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), "$indent  ")
    }
}
