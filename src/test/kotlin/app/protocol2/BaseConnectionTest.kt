/*
 * Tests that BaseConnection.sendWithRetry frames each packet with FrameEncoder under the current
 * sequence number, and that the number rises by one per send. The test subclass stores each
 * written frame. From a new thread, it sets ackReceived and signals ackCondition while holding
 * sendLock.
 */
package app.protocol2

import app.protocol.ChannelPacket
import app.request.CancelFlag
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class BaseConnectionTest {

    /** A link whose band acknowledges every frame it is sent, from its own thread as the receive loop does. */
    private class AckingConnection : BaseConnection() {
        val written = mutableListOf<ByteArray>()

        override fun writeFrame(frame: ByteArray) {
            written += frame
            Thread {
                sendLock.lock()
                try {
                    ackReceived = true
                    ackCondition.signalAll()
                } finally {
                    sendLock.unlock()
                }
            }.start()
        }
    }

    @Test
    fun packetIsFramedWithItsSequenceAndTheNextSendCountsOn() {
        val connection = AckingConnection()

        connection.sendWithRetry(ChannelPacket(2, 80, byteArrayOf(0x11, 0x22)), CancelFlag())
        connection.sendWithRetry(ChannelPacket(5, 33), CancelFlag())

        // channel, 0, slot, 9-bit payload length, payload
        val content = byteArrayOf(2, 0, 80, 0, 2, 0x11, 0x22)
        assertArrayEquals(FrameEncoder.encode(content, 0, false, false), connection.written[0])
        assertArrayEquals(FrameEncoder.encode(byteArrayOf(5, 0, 33, 0, 0), 1, false, false), connection.written[1])
        // Two sends starting at 0 used sequences 0 and 1, which leaves the counter at 2.
        assertEquals(2, connection.sequence.get())
    }
}
