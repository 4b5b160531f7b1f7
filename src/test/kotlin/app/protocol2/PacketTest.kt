/*
 * Tests Packet.parse. A frame is a command byte, then a byte carrying the version (0x20 reads as
 * 2), then entries. Each entry is a one-byte key, a two-byte length and the payload.
 */
package app.protocol2

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class PacketTest {

    @Test
    fun frameIsSplitIntoItsKeyLengthValueEntries() {
        // cmd 0x05, version 2, then key 1 with 2 bytes and key 2 with 1 byte.
        val raw = byteArrayOf(0x05, 0x20, 0x01, 0x00, 0x02, 0x11, 0x22, 0x02, 0x00, 0x01, 0x33)

        val packet = Packet.parse(raw)

        assertEquals(5, packet.cmdId.toInt())
        assertEquals(2, packet.version)
        val entries = packet.entries.map { it as TlvEntry }
        assertEquals(listOf(1, 2), entries.map { it.key.toInt() })
        assertArrayEquals(byteArrayOf(0x11, 0x22), entries[0].payload)
        assertArrayEquals(byteArrayOf(0x33), entries[1].payload)
    }

    @Test
    fun entryLongerThanTheFrameEndsTheList() {
        // The second entry claims 5 bytes but only 1 follows.
        val raw = byteArrayOf(0x05, 0x10, 0x01, 0x00, 0x01, 0x11, 0x02, 0x00, 0x05, 0x33)

        val packet = Packet.parse(raw)

        // Parsing does not fail on an entry whose length runs past the frame. It stops there and
        // keeps the entries read before it.
        assertEquals(1, packet.entries.size)
    }
}
