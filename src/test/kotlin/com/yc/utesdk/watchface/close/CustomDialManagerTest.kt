package com.yc.utesdk.watchface.close

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import app.ble.sync.WatchCommandSender
import com.yc.utesdk.ble.open.UteBleClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CustomDialManagerTest {

    private fun int32(data: ByteArray, at: Int) = (0..3).sumOf { (data[at + it].toInt() and 0xFF) shl (8 * it) }

    @Test
    fun customDialFromAFolderIsEncodedAndHandedToTheSender() {
        val context: Context = RuntimeEnvironment.getApplication()
        UteBleClient.initialize(context)
        // A dial folder with a background of 2 x 4 pixels at (0, 0); the user's photo fills it.
        val background = File(context.cacheDir, "DialCustom/dial_1/background").apply { mkdirs() }
        File(background, "config_24_00.txt").writeText("")
        File(background, "1.png").outputStream().use {
            Bitmap.createBitmap(2, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val photo = Bitmap.createBitmap(2, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }

        val manager = CustomDialManager.getInstance()
        manager.setDialPath(background.parent)
        manager.setPathStatus(1)
        manager.setSourceBitmap(photo)
        assertTrue(manager.prepareDialDataWithCompat())
        val data = manager.dialData

        // Start tag, then the length and the checksum of what follows the 24-byte tag.
        assertEquals(0xFE.toByte(), data[0])
        assertEquals(data.size - 24, int32(data, 4))
        assertEquals(data.drop(24).sumOf { it.toInt() and 0xFF }, int32(data, 8))
        // One picture header: background type 17, 2 x 4, its data at its address, after both headers and 2 bytes.
        assertEquals(17, data[24].toInt())
        assertEquals(2, data[26].toInt())
        assertEquals(4, data[32].toInt())
        val start = int32(data, 28)
        assertEquals(50, start)
        assertEquals(start + 2 * 8, data.size)
        // The photo's pixels, blue in RGB565.
        assertEquals(0x00.toByte(), data[start])
        assertEquals(0x1F.toByte(), data[start + 1])

        assertTrue(manager.sendDialData())
        // The sender cuts it into sections of its packet length (its thread may cancel the send at once: no watch is connected).
        val sender = WatchCommandSender.getInstance()
        assertEquals((data.size + sender.maxPacketLength - 4) / (sender.maxPacketLength - 3), sender.totalSections)
        assertEquals(0, manager.dialData.size)
    }
}
