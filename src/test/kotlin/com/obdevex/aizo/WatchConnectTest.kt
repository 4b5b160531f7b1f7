/*
 * Connects the SDK to a FakeWatch and checks the connection's lifecycle: the connect and
 * disconnect callbacks, the bind frame the watch receives, the information pages parsed into the
 * connection's state, and that a released WatchHelp instance stops hearing the link. Tests wait on
 * a value that arrives late, such as the battery level, before asserting on earlier steps, and
 * idle briefly after a disconnect so a repeated callback would still show up. The last test checks
 * the screen-scale extensions when no watch description is known.
 */
package com.obdevex.aizo

import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.ext.WatchAboutExtKt
import com.obdevex.aizo.help.WatchHelp
import com.obdevex.aizo.sdk.WatchManager
import com.obdevex.aizo.watch.JlBtConnecter
import com.obdevex.aizo.sdk.callback.AizoBatteryCallback
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class WatchConnectTest {

    @Test
    fun connectBindsSyncsAndReportsConnectedThenDisconnected() {
        val device = FakeWatch.setUpHost()
        val watch = FakeWatch(FakeWatch::standardAnswer)
        // Built here rather than with connectWatch so the callbacks are registered before connect
        // is called.
        val commend = AizoBtCommend(FakeWatch.MAC, device, 2, false, 15, FakeWatch.COMP_ID, true)
        val events = mutableListOf<String>()
        var battery = -1
        commend.addCallback(object : AizoDeviceConnectCallback {
            override fun connect() { events.add("connect") }
            override fun disconnect() { events.add("disconnect") }
            override fun connectError(throwable: Throwable, errorCode: Int) { events.add("error $errorCode") }
        })
        commend.addDataCallback(AizoBatteryCallback { battery = it })
        // Attached before connect so the fake is on the link when the SDK writes its bind.
        watch.attach(commend.sppDe)

        commend.connect()
        // Battery 80 comes from information page 2; once it arrives, the watch has answered the
        // information requests.
        FakeWatch.waitUntil { battery != -1 }

        assertEquals(listOf("connect"), events)
        assertTrue(commend.isConnect())
        // The bind is the first frame the SDK writes: it starts with 0x30 and ends with a version,
        // COMP_ID and a semicolon.
        val bind = watch.received.first()
        assertEquals(0x30, bind[0].toInt())
        assertTrue(String(bind).endsWith(";2.1.2;${FakeWatch.COMP_ID};"))
        // H05 comes from the about page's text, the five dial slots from the switches page and
        // dial support from the functions page.
        assertEquals("H05", commend.getWatchAbout()!!.hwModel)
        assertEquals(5, commend.switchConfig!!.installDialNum)
        assertTrue(commend.watchConfig.dial)
        assertEquals(80, battery)

        commend.disconnect()
        FakeWatch.waitUntil { "disconnect" in events }
        // The pause leaves time for a second disconnect callback, which the next assertion would
        // catch.
        FakeWatch.idle(300)
        assertEquals(listOf("connect", "disconnect"), events)
        assertFalse(commend.isConnect())
    }

    @Test
    fun theRealMacOnTheInformationPageIsKeptWhole() {
        // Same text as standardAnswer's page 1, except the field before the screen size, empty
        // there, holds FakeWatch.MAC.
        val page = "CN;JL701N;AMOLED;1.0.8;V1;H05;R2;;U1;C9;B1;SN001;1;2;${FakeWatch.MAC};180x180".toByteArray()
        val watch = FakeWatch { payload ->
            if (payload.size >= 3 && payload[0].toInt() == 0x38 && payload[1].toInt() == 0x38 && payload[2].toInt() == 1)
                listOf(FakeWatch.bytes(0x78, 0x78, 1) + ByteArray(15) { 1 } + page)
            else FakeWatch.standardAnswer(payload)
        }
        val commend = FakeWatch.connectWatch(FakeWatch.setUpHost(), watch)
        // connectWatch only waits for isConnect, so the about page may still be on its way.
        FakeWatch.waitUntil { commend.getWatchAbout() != null }
        assertEquals(FakeWatch.MAC, commend.getWatchAbout()!!.beMac)
    }

    @Test
    fun aReleasedWatchHelperNoLongerHearsTheLink() {
        val commend = FakeWatch.connectWatch(FakeWatch.setUpHost(), FakeWatch(FakeWatch::standardAnswer))
        // JlBtConnecter takes over the connection so that WatchManager reports connected.
        JlBtConnecter.connect(commend)
        FakeWatch.waitUntil { WatchManager.getInstance().isConnect() }
        var disconnects = 0
        val callback = object : ConnectCallback {
            override fun connect() {}
            override fun connectError(throwable: Throwable, code: Int) {}
            override fun deviceSendData(uuid: UUID, data: ByteArray) {}
            override fun disconnect() { disconnects++ }
            override fun onCharacteristicWrite(uuid: UUID, state: Boolean) {}
        }
        WatchHelp.getInstance().addConnectCallback(callback)
        WatchHelp.getInstance().release()
        // the new helper takes the same callback
        WatchHelp.getInstance().addConnectCallback(callback)
        JlBtConnecter.disconnect()
        FakeWatch.waitUntil { disconnects > 0 }
        FakeWatch.idle(300)
        assertEquals(1, disconnects)
    }

    @Test
    fun aWatchWhoseScreenIsUnknownScalesByOne() {
        // With no description both scales are exactly 1.0 (zero tolerance).
        assertEquals(1.0, WatchAboutExtKt.getHeightScale(null), 0.0)
        assertEquals(1.0, WatchAboutExtKt.getWidthScale(null), 0.0)
    }
}
