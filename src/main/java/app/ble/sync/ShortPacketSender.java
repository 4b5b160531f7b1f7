/*
 * Splits a payload the same way as LongPacketSender, but with a 4-byte header: one byte of
 * sequenceNumber, two bytes of sessionId high byte first, and one chunk-index byte.
 * ShortPacketSendHandler runs sendChunk on its own thread. The public fields hold one transfer's
 * state, and checksum and endPending are cleared only when the end packet is sent.
 */
package app.ble.sync;

import util.HandlerThreadFactory;

import android.os.HandlerThread;

import com.yc.utesdk.utils.open.SPUtil;

// 分包格式: sequenceNumber(1B) + sessionId(2B) + 包序号(1B) + 数据

public final class ShortPacketSender {

    public static ShortPacketSender instance;

    public int sequenceNumber;
    public int sessionId;
    public byte[] payload = null;

    public boolean endPending = false;
    public int checksum = 0;

    public ShortPacketSendHandler handler;

    /**
     * Created on first call, without a lock.
     */
    public static ShortPacketSender getInstance() {
        if (instance == null) {
            instance = new ShortPacketSender();
        }
        return instance;
    }

    public ShortPacketSender() {
        if (handler == null) {
            HandlerThread thread = HandlerThreadFactory.create("HandlerThread");
            handler = new ShortPacketSendHandler(this, thread.getLooper());
        }
    }

    /**
     * Index order matches the long sender: full packets, then the partial tail, then the end
     * packet. Example: a max length of 20 leaves 16 payload bytes, and a 32-byte payload divides
     * evenly. So indices 0 and 1 send 20 bytes each and both set endPending, and index 2 sends the
     * 5-byte end packet.
     */
    public synchronized void sendChunk(int chunkIndex) {
        if (payload == null) {
            return;
        }

        // Must exceed 4, or payloadPerPacket becomes zero and the division throws
        // ArithmeticException.
        final int packetSize = SPUtil.getInstance().getMaxCommunicationLength();
        // 包头占 4 字节，其余为业务载荷
        final int payloadPerPacket = packetSize - 4;
        final int fullPackets = payload.length / payloadPerPacket;
        final int remainder = payload.length % payloadPerPacket;

        if (chunkIndex < fullPackets) {
            byte[] pkt = new byte[packetSize];
            // Only the low byte of sequenceNumber fits in this header.
            pkt[0] = (byte) (sequenceNumber & 0xFF);
            pkt[1] = (byte) ((sessionId >> 8) & 0xFF);
            pkt[2] = (byte) (sessionId & 0xFF);
            pkt[3] = (byte) chunkIndex;
            System.arraycopy(payload, chunkIndex * payloadPerPacket, pkt, 4, payloadPerPacket);
            // Every byte, header included, is folded into the checksum that the end packet
            // carries.
            for (int i = 0; i < pkt.length; i++) {
                checksum ^= pkt[i];
            }
            WatchCommandSender.getInstance().sendBytesIfConnected((pkt));
            // 不整除时结尾包在最后一个不满长度的分包之后发送
            if (remainder != 0) {
                return;
            }
        } else if (endPending) {
            // 所有分包发完后的结尾包
            byte[] pkt1 = new byte[]{(byte) (sequenceNumber & 0xFF), (byte) ((sessionId >> 8) & 0xFF),
                    (byte) (sessionId & 0xFF), (byte) 0xFD, (byte) checksum};
            WatchCommandSender.getInstance().sendBytesIfConnected((pkt1));
            checksum = 0;
            endPending = false;
            return;
        } else if (remainder == 0) {
            return;
        } else {
            // 最后一个不满长度的分包
            byte[] pkt = new byte[remainder + 4];
            pkt[0] = (byte) (sequenceNumber & 0xFF);
            pkt[1] = (byte) ((sessionId >> 8) & 0xFF);
            pkt[2] = (byte) (sessionId & 0xFF);
            pkt[3] = (byte) chunkIndex;
            System.arraycopy(payload, payloadPerPacket * chunkIndex, pkt, 4, remainder);
            for (int i = 0; i < pkt.length; i++) {
                checksum ^= pkt[i];
            }
            WatchCommandSender.getInstance().sendBytesIfConnected((pkt));
        }
        endPending = true;
    }
}
