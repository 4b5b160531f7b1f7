/*
 * Runs a firmware update end to end: a connection carrying the watch's settings is handed to
 * OtaHelp, the helper's own lazily created update connection is reached by reflection and linked
 * to a FakeWatch that answers the update commands, and every listener event is recorded. The fake
 * is attached before startOta2 so it is already on the update link when the update begins. The
 * test waits for either final success or an error, then checks the event order and the frames the
 * watch received.
 */
package com.obdevex.aizo

import com.obdevex.aizo.FakeWatch.Companion.bytes
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.help.OtaHelp
import com.obdevex.aizo.ota.AizoOtaManager
import com.obdevex.aizo.sdk.bean.OtaFileBean
import com.obdevex.aizo.sdk.listener.OtaListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OtaTest {

    /** A watch that also takes a firmware file: asked (20 20), checksum (20 2A), packets (21 2A), final check (22 22). */
    private fun otaAnswer(payload: ByteArray): List<ByteArray> {
        // Big-endian command from the first two bytes; masking with 0xff stops bytes above 0x7F
        // from sign-extending, so 0x21, 0x2A gives 0x212A.
        val cmd = (payload[0].toInt() and 0xff shl 8) or (payload[1].toInt() and 0xff)
        return when (cmd) {
            0x2020 -> listOf(bytes(0x40, 0x40, 0))
            0x202A -> listOf(bytes(0x40, 0x4A, 1, 1))
            0x212A -> listOf(bytes(0x41, 0x4A, 0, 0, 0, 0))
            0x2222 -> listOf(bytes(0x42, 0x42, 1))
            else -> FakeWatch.standardAnswer(payload)
        }
    }

    @Test
    fun firmwareIsSentInPacketsAndChecked() {
        // the settings of the watch's connection; the OTA opens its own connection with them
        val commend = AizoBtCommend(FakeWatch.MAC, FakeWatch.setUpHost(), 2, false, 15, FakeWatch.COMP_ID)
        val firmware = File(RuntimeEnvironment.getApplication().filesDir, "fw.bin").apply { writeBytes(ByteArray(600) { it.toByte() }) }
        val help = OtaHelp(commend)
        // A `by lazy` property is stored in a field named after the property plus "$delegate";
        // reading its value below creates the connection the update manager will use, so the fake
        // can be attached to it ahead of time.
        val otaConnecter = AizoOtaManager::class.java.getDeclaredField("aizoConnecter\$delegate")
            .apply { isAccessible = true }.get(help.aizoOtaManager) as Lazy<*>
        val otaWatch = FakeWatch(::otaAnswer)
        otaWatch.attach((otaConnecter.value as AizoBtCommend).sppDe)
        val events = mutableListOf<String>()

        help.startOta2(listOf(OtaFileBean(1, firmware.path)), object : OtaListener {
            override fun allSuccess() { events.add("allSuccess") }
            override fun success(bean: OtaFileBean) { events.add("success") }
            override fun error(bean: OtaFileBean, errorCode: Int) { events.add("error $errorCode") }
            override fun otaProgress(bean: OtaFileBean, progress: Float) {}
        })
        // Waits up to 30 s for either ending; the assertion after it tells which one came.
        FakeWatch.waitUntil(30000) { "allSuccess" in events || events.any { it.startsWith("error") } }

        assertEquals(listOf("success", "allSuccess"), events)
        val packets = otaWatch.received.filter { it[0] == 0x21.toByte() && it[1] == 0x2A.toByte() }
        // 600 bytes in 478-byte packets: two, each with total(4) index(4) length(2) ahead of the data
        assertEquals(2, packets.size)
        // Subtracting 12 drops the two command bytes and the ten header bytes, so the data of the
        // two packets (478 + 122) must add up to the 600-byte file.
        assertEquals(600, packets.sumOf { it.size - 12 })
        // The final check command must also have reached the watch.
        assertTrue(otaWatch.received.any { it[0] == 0x22.toByte() && it[1] == 0x22.toByte() })
    }
}
