/*
 * Tests BtPackage framing in both directions. pack splits a framed command into packets no larger
 * than the MTU. parseBlePacket accepts a well-formed watch frame and flags a corrupted one with a
 * non-zero state.
 */
package com.obdevex.aizo

import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.core.BtPackage
import standin.RingStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BtPackageTest {

    @Test
    fun commandIsFramedAndSplitToTheMtu() {
        val pkg = BtPackage().apply { setMtu(20) }
        val command = AizoComHelp.getStepInfo()

        val entry = pkg.pack(command, 0, Int.MIN_VALUE)!!
        val packets = entry.packets.map { it as ByteArray }
        val frame = packets.reduce { a, b -> a + b }

        assertTrue(packets.all { it.size <= 20 })
        // The first two bytes, big-endian, count the command plus its two CRC bytes. The command
        // itself starts at byte 6, after the length, header and sequence.
        assertEquals(command.size + 2, ((frame[0].toInt() and 0xff) shl 8) or (frame[1].toInt() and 0xff))
        assertArrayEquals(command, frame.copyOfRange(6, 6 + command.size))
        val crc = RingStandIn.crc16(command)
        assertEquals(crc, ((frame[frame.size - 2].toInt() and 0xff) shl 8) or (frame[frame.size - 1].toInt() and 0xff))
    }

    @Test
    fun watchFrameIsParsedAndACorruptedOneRejected() {
        val pkg = BtPackage()
        val payload = FakeWatch.bytes(0x78, 0x78, 2, 55, 0)

        val ok = pkg.parseBlePacket("uuid", FakeWatch.frame(payload, sn = 7))!!
        assertEquals(0, ok.state)
        assertArrayEquals(payload, ok.blePkgByte!!.data)
        assertEquals(7, ok.blePkgByte!!.sn)

        // Byte 7 is inside the payload, which starts at byte 6, so changing it makes the CRC check
        // fail.
        val corrupted = FakeWatch.frame(payload).also { it[7] = 0x79 }
        assertNotEquals(0, pkg.parseBlePacket("uuid", corrupted)!!.state)
    }
}
