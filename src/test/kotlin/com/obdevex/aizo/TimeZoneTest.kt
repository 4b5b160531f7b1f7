/*
 * Checks that the bind request carries the default zone's offset in quarter hours, using a zone
 * with a half-hour offset and no summer time so the expected byte never changes.
 */
package com.obdevex.aizo

import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.util.AizoComUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TimeZoneTest {
    /**
     * Read when the test object is created, before the test changes the default; restore puts it
     * back even when an assertion fails.
     */
    private val saved = TimeZone.getDefault()

    @After
    fun restore() = TimeZone.setDefault(saved)

    @Test
    fun bindRequestCarriesTheTimeZoneInQuarterHours() {
        FakeWatch.setUpHost()
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Marquesas")) // -09:30, no summer time

        val request = AizoComHelp.getBindRequest(FakeWatch.COMP_ID, AizoComUtil.getTimeByte())

        // "00", key flag, 6 time bytes, then the zone: -570 min / 15 = -38
        assertEquals((-38).toByte(), request[9])
    }
}
