/*
 * Feeds sport and step reports to the SDK over a fake SPP link and checks what its data callbacks
 * receive. link connects without waiting for the bind; each test then registers a callback, pushes
 * frames in the watch's format and waits on the value the callback sets. The sport test sends a
 * total, then detail samples, then an end frame, with a pause after each push so the SDK takes in
 * one frame before the next arrives, and finally looks for the SDK's answer on the link.
 */
package com.obdevex.aizo

import com.obdevex.aizo.FakeWatch.Companion.bytes
import com.obdevex.aizo.FakeWatch.Companion.time
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.sdk.bean.SportDetail
import com.obdevex.aizo.sdk.bean.SportTotal
import com.obdevex.aizo.sdk.bean.StepInfo
import com.obdevex.aizo.sdk.callback.AizoSportDataCallback
import com.obdevex.aizo.sdk.callback.AizoStepCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SportDataTest {

    /** The link is enough here: reports arrive whether or not the bind has finished. */
    private fun link(watch: FakeWatch): AizoBtCommend {
        val commend = AizoBtCommend(FakeWatch.MAC, FakeWatch.setUpHost(), 2, false, 15, FakeWatch.COMP_ID, false)
        watch.attach(commend.sppDe)
        commend.connect()
        FakeWatch.waitUntil { commend.connentState == 2 }
        return commend
    }

    @Test
    fun sportTotalAndDetailsAreReportedWhenTheWatchEndsTheSession() {
        val watch = FakeWatch(FakeWatch::standardAnswer)
        val commend = link(watch)
        var total: SportTotal? = null
        var details: List<SportDetail> = emptyList()
        // One callback delivers the session total together with its detail samples.
        commend.addDataCallback(AizoSportDataCallback { t, d -> total = t; details = d })
        val start = time(24, 5, 1, 8, 0, 0)

        // total: run (1), 600 s, distance 150 (x10 m), 80 kcal, 900 steps, speeds 12.00 / 9.00,
        // pace 400, cadence 150, heart rate 120, five zones
        watch.push(
            bytes(0x76, 0x76, 1) + start + bytes(0, 0, 2, 88, 0, 0, 0, 150, 0, 0, 0, 80, 0, 0, 3, 132) +
                bytes(4, 176, 3, 132, 1, 144, 0, 150, 120, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5) + ByteArray(6)
        )
        FakeWatch.idle(500)
        // two samples, sent out of order: timePos 60 then 30
        watch.push(
            bytes(0x96, 0x96, 1) + start +
                bytes(0, 60, 0, 20, 0, 15, 0, 90, 0, 0, 0, 130) + bytes(0, 30, 0, 10, 0, 5, 0, 45, 0, 0, 0, 110)
        )
        FakeWatch.idle(500)
        // 96 97 with the same start time ends the session; the callback fires only after this
        // frame.
        watch.push(bytes(0x96, 0x97) + start)
        FakeWatch.waitUntil { total != null }

        assertEquals(1, total!!.sportType)
        // Bytes 2, 88 are 2 × 256 + 88 = 600 seconds.
        assertEquals(600, total!!.sportLength)
        // Distance 150 is in tens of metres, so 150 × 10 = 1500.
        assertEquals(1500f, total!!.dist)
        // Bytes 4, 176 are 1200 hundredths, read back as 12.00.
        assertEquals(12.0f, total!!.maxSpeed, 0.001f)
        // The samples were pushed as 60 then 30 but come out ordered by timePos.
        assertEquals(listOf(30, 60), details.map { it.timePos })
        assertEquals(listOf(110, 130), details.map { it.heart })
        // details[1] is the 60 s sample; its distance field 20 is scaled by ten to 200.
        assertEquals(200f, details[1].dist)
        // Each sample takes the sport type of the total.
        assertTrue(details.all { it.sportType == 1 })
        // After reporting, the SDK answers the watch with a 96 98 frame.
        FakeWatch.waitUntil { watch.received.any { it[0] == 0x96.toByte() && it[1] == 0x98.toByte() } }
    }

    @Test
    fun stepReportGivesTheStepCountTheWatchSent() {
        val watch = FakeWatch(FakeWatch::standardAnswer)
        val commend = link(watch)
        var step: StepInfo? = null
        commend.addDataCallback(AizoStepCallback { step = it })

        // 80 kcal, 900 steps, distance 1500
        watch.push(bytes(0x73, 0x73) + time(24, 5, 1, 8, 0, 0) + bytes(0, 0, 0, 80, 0, 0, 3, 132, 0, 0, 5, 220))
        FakeWatch.waitUntil { step != null }

        // Bytes 3, 132 are 3 × 256 + 132 = 900 steps; 0, 0, 0, 80 is 80 kcal.
        assertEquals(900, step!!.step)
        assertEquals(80, step!!.cal)
    }
}
