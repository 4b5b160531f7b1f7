package app.parser

import app.errors.CommandException
import app.protocol.ChannelPacket
import com.htsmart.wristband2.bean.DialBinInfo
import com.htsmart.wristband2.bean.WristbandConfig
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class PacketParsingTest {

    private fun packet(channel: Int, slot: Int, vararg payload: Int) =
        ChannelPacket(channel.toByte(), slot.toByte(), ByteArray(payload.size) { payload[it].toByte() })

    @Test
    fun messageCodesFollowChannelSlotAndFirstPayloadByte() {
        val mapper = CommandCodeMapper(Device2())

        assertEquals(18, mapper.apply(packet(2, 0x92, 2)))
        assertEquals(13, mapper.apply(packet(7, 3, 4)))
        assertEquals(2, mapper.apply(packet(4, 32)))
        // Unmapped slots keep their signed raw value.
        assertEquals(-5, mapper.apply(packet(2, 0xFB)))
        // Slot 60 on a band that is not connected still maps to 1; the failed follow-up is swallowed.
        assertEquals(1, mapper.apply(packet(2, 60)))
    }

    @Test
    fun timestampPacksDateAndTimeIntoFourBytes() {
        val time = GregorianCalendar(2024, 2, 15, 9, 30, 45).timeInMillis

        val bytes = PacketFactory.encodeTimestamp(time).map { it.toInt() and 0xFF }

        assertEquals(96, bytes[0])
        val bits = (bytes[0] shl 24) or (bytes[1] shl 16) or (bytes[2] shl 8) or bytes[3]
        assertEquals(3, (bits ushr 22) and 15)
        assertEquals(15, (bits ushr 17) and 31)
        assertEquals(45, bits and 63)
    }

    @Test
    fun dialInfoKeepsTheComponentEntriesOfTheReply() {
        // A band with dial components (feature bit 2) and its screen shape in the table.
        val config = WristbandConfig(ByteArray(WristbandConfig.LENGTH).also { it[0] = 0x04 })
        // Sizes, screen code 7, two bytes; then two entries: type, x and y (two bytes each), flag.
        val reply = packet(2, 0x7D, 0, 1, 0, 1, 0, 240, 1, 24, 7, 0, 0,
            2, 1, 0, 10, 0, 20, 0, 2, 0, 30, 0, 40, 1)

        val info = (DialInfoParser(Device2(), config).apply(reply) as Single<*>).blockingGet() as DialBinInfo

        assertEquals(7, info.lcdType)
        assertEquals(2, info.components.size)
    }

    @Test
    fun shortBatteryPayloadIsRejected() {
        assertThrows(CommandException::class.java) { BatteryParser().apply(packet(2, 0x23, 1, 2)) }
    }
}
