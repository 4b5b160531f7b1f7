/*
 * Installs watch faces through WatchManager on a FakeWatch linked via JlBtConnecter and checks
 * each result by reading it back. Stops records the reason passed to onStop, which the tests poll
 * for; await turns an OnWatchOpCallback call into a blocking one. A built-in face file is created
 * first, then a second face is sent and becomes current, then a 300 × 300 PNG is set as its
 * background.
 */
package com.obdevex.aizo

import android.graphics.Bitmap
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.obdevex.aizo.help.WatchHelp
import com.obdevex.aizo.sdk.WatchManager
import com.obdevex.aizo.watch.JlBtConnecter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class WatchFaceTest {

    private class Stops : OnFatFileProgressListener {
        @Volatile var code: Int? = null
        override fun onStart(path: String?) {}
        override fun onProgress(progress: Float) {}
        override fun onStop(reason: Int) { code = reason }
    }

    /**
     * Blocks until either callback runs and returns the success value; it returns null both on
     * onFailed and on a null success value.
     */
    private fun <T> await(call: (OnWatchOpCallback<T>) -> Unit): T? {
        var result: T? = null
        var done = false
        call(object : OnWatchOpCallback<T> {
            override fun onSuccess(r: T?) { result = r; done = true }
            override fun onFailed(error: BaseError?) { done = true }
        })
        FakeWatch.waitUntil { done }
        return result
    }

    @Test
    fun dialIsInstalledAndSetThenGetsABackground() {
        val commend = FakeWatch.connectWatch(FakeWatch.setUpHost(), FakeWatch(FakeWatch::standardAnswer))
        val manager = WatchManager.getInstance()
        JlBtConnecter.connect(commend)
        FakeWatch.waitUntil { manager.isConnect() }
        val dir = RuntimeEnvironment.getApplication().filesDir
        val builtIn = File(dir, "WATCH001").apply { writeBytes(ByteArray(64) { 1 }) }
        val dial = File(dir, "WATCH002").apply { writeBytes(ByteArray(64) { 2 }) }
        val first = Stops()
        // The built-in face is created and waited for before the second face is sent.
        WatchHelp.getInstance().createWatchFile(builtIn.path, false, first)
        FakeWatch.waitUntil { first.code != null }

        val sent = Stops()
        manager.sendWatchToDevice(dial.path, sent)
        FakeWatch.waitUntil { sent.code != null }

        // Reason 0 from onStop is the outcome this test expects for a completed transfer.
        assertEquals(0, sent.code)
        // The current face reads back as the sent file's name with JL000000 appended.
        assertEquals("WATCH002JL000000", await<String> { manager.getCurrentWatchInfo(it) })

        val image = File(dir, "bg.png")
        FileOutputStream(image).use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bg = Stops()
        manager.setCurrentWatchPreview(image.path, bg)
        FakeWatch.waitUntil { bg.code != null }

        assertEquals(0, bg.code)
        // The background is looked up by the full face name read back above.
        assertEquals("/VIE_W002", await<String> { manager.getCustomWatchBgInfo("WATCH002JL000000", it) })
    }
}
