/*
 * Gives RecordParser.parseEntries a RecordBatch whose header and records are split across packets,
 * with ChannelRecordDecoder turning records into ChannelRecords. The tests check which records
 * survive: zero values and timestamps later than now are dropped.
 */
package app.protocol

import app.talbetix.ChannelRecordDecoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import records.ChannelRecord
import transfer.RecordBatch
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class RecordParserTest {

    @Test
    fun entriesAreReadAcrossPacketsAndEmptyRecordsAreSkipped() {
        // Header: 2 records, 2024-10-15 09:00, every 15 minutes.
        val header = bytes(0x00, 0x02, 0x31, 0x4F, 0x02, 0x1C, 0x00, 0x0F)
        // Packed 2024-10-15 09:30:00 with value 72, then a record with value 0.
        val first = bytes(0x62, 0x9E, 0x97, 0x80, 72)
        val second = bytes(0x62, 0x9E, 0x97, 0x80, 0)
        val stream = header + first + second
        val batch = RecordBatch().apply {
            type = 3
            // The first packet holds the 8-byte header plus 3 of the first record's 5 bytes, so
            // the parser must join packets before it decodes.
            packets = listOf(stream.copyOfRange(0, 11), stream.copyOfRange(11, stream.size))
        }

        val records = RecordParser.parseEntries(batch, ChannelRecordDecoder())

        // The header announces two records, but only the one with value 72 comes back; the
        // zero-value record is skipped.
        assertEquals(1, records.size)
        val record = records[0] as ChannelRecord
        assertEquals(72, record.value)
        // GregorianCalendar months are zero-based, so 9 is October, the month named in the comment
        // above.
        val expected = GregorianCalendar(2024, 9, 15, 9, 30, 0).timeInMillis
        assertEquals(expected, record.timestamp)
    }

    @Test
    fun recordsStampedInTheFutureAreDropped() {
        // Header: 1 record; the record is packed as 2063-01-01 00:00:00, after the current time.
        val stream = bytes(0x00, 0x01, 0x31, 0x4F, 0x02, 0x1C, 0x00, 0x0F) + bytes(0xFC, 0x42, 0x00, 0x00, 50)
        val batch = RecordBatch().apply { type = 3; packets = listOf(stream) }

        assertEquals(0, RecordParser.parseEntries(batch, ChannelRecordDecoder()).size)
    }

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
}
