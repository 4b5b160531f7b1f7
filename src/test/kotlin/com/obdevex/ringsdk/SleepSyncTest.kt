package com.obdevex.ringsdk

import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.be.core.BeSleepDataTwoUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * A night of sleep as the ring sends it: detail packets (2-byte head, 4-byte packed start time,
 * 8-byte records), then the end packet with the 6-byte date, then the day's records are read.
 */
@RunWith(RobolectricTestRunner::class)
class SleepSyncTest {

    private fun bits(value: Int, width: Int) = Integer.toBinaryString(value).padStart(width, '0')

    private fun toBytes(bits: String) = ByteArray(bits.length / 8) {
        Integer.parseInt(bits.substring(it * 8, it * 8 + 8), 2).toByte()
    }

    /** year 6 | month 4 | day 5 | hour 5 | minute 6 | second 6 */
    private fun packedTime(c: Calendar) = toBytes(
        bits(c.get(Calendar.YEAR) - 2000, 6) + bits(c.get(Calendar.MONTH) + 1, 4) +
            bits(c.get(Calendar.DAY_OF_MONTH), 5) + bits(c.get(Calendar.HOUR_OF_DAY), 5) +
            bits(c.get(Calendar.MINUTE), 6) + bits(c.get(Calendar.SECOND), 6)
    )

    /** 0 | year 6 | month 4 | day 5 | 16 zero bits ; minutes 16 | 11 zero bits | flag 1 | mode 4 */
    private fun record(c: Calendar, mode: Int) = toBytes(
        "0" + bits(c.get(Calendar.YEAR) - 2000, 6) + bits(c.get(Calendar.MONTH) + 1, 4) +
            bits(c.get(Calendar.DAY_OF_MONTH), 5) + "0".repeat(16) +
            bits(c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE), 16) + "0".repeat(11) + "0" + bits(mode, 4)
    )

    private fun at(daysAgo: Int, hour: Int, minute: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    @Test
    fun nightOfSleepBecomesOneRecord() = runBlocking {
        val start = at(2, 23, 0)
        val end = at(1, 7, 0)
        val detail = byteArrayOf(0xCC.toByte(), 0x72) + packedTime(start) +
            record(start, 2) + record(at(1, 1, 0), 3) + record(at(1, 5, 0), 2) + record(end, 1)
        assertEquals(1, BeSleepDataTwoUtil.parseSleepDetailPacket(detail))

        val finish = byteArrayOf(0xCC.toByte(), 0x74) + AizoComUtil.getTimeByte(start.timeInMillis)
        val date = BeSleepDataTwoUtil.parseSleepDetailFinishPkt(finish)
        assertEquals(at(1, 0, 0).timeInMillis, date)

        val records = BeSleepDataTwoUtil.getDailySleepRecords(date)
        assertEquals(1, records.size)
        assertEquals(Constant.SLEEP_NIGHT, records[0].sleepType)
        assertEquals(start.timeInMillis, records[0].startTime)
        assertEquals(end.timeInMillis, records[0].endTime)
        assertEquals(4, records[0].sleepDetails.size)
        // the records are taken out of the cache
        assertEquals(0, BeSleepDataTwoUtil.getDailySleepRecords(date).size)
    }
}
