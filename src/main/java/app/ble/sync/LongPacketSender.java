/*
 * Splits a byte payload into BLE packets with a 5-byte header and sends them one at a time through
 * WatchCommandSender. The header holds two bytes of sequenceNumber, two of sessionId and one
 * chunk-index byte. The last packet is an end packet carrying 0xFD and an XOR checksum. Sending is
 * driven by acks: onReceive reads the index the device acknowledges and posts message 1 with the
 * next index to LongPacketSendHandler, which calls sendChunk on its own thread. The payload, ids,
 * checksum and endPending are shared fields of a singleton, so they must be set before the first
 * chunk; checksum and endPending are cleared only when the end packet goes out.
 */
package app.ble.sync;

import util.HandlerThreadFactory;

import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.GBUtils;
import com.yc.utesdk.utils.open.SPUtil;

// 大包发送器
// 分包格式: sequenceNumber(2B) + sessionId(2B) + 包序号(1B) + 数据
public final class LongPacketSender {

    public static LongPacketSender instance;

    public int sequenceNumber;
    public int sessionId;
    public byte[] payload = null;

    /**
     * Set after every full packet when the payload divides evenly, and after the partial tail
     * packet otherwise; once set, the next index past the data packets sends the end packet.
     */
    public boolean endPending = false;
    /**
     * Running XOR of every byte of every data packet sent, headers included; only its low 8 bits
     * go into the end packet.
     */
    public int checksum = 0;

    public LongPacketSendHandler handler;

    /**
     * Created on first call; the null check is repeated inside the class lock.
     */
    public static LongPacketSender getInstance() {
        if (instance == null) {
            synchronized (LongPacketSender.class) {
                if (instance == null) {
                    instance = new LongPacketSender();
                }
            }
        }
        return instance;
    }

    public LongPacketSender() {
        if (handler == null) {
            HandlerThread thread = HandlerThreadFactory.create("HandlerThread");
            handler = new LongPacketSendHandler(this, thread.getLooper());
        }
    }

    /**
     * Indices 0 to fullPackets-1 send full packets. The next index sends the partial tail if the
     * payload does not divide evenly, and the index after that sends the end packet. Example: a
     * max length of 20 leaves 15 payload bytes, and a 40-byte payload gives 2 full packets and a
     * 10-byte remainder. So index 0 and 1 send 20 bytes each, index 2 sends 15 bytes and sets
     * endPending, and index 3 sends the 6-byte end packet.
     */
    public synchronized void sendChunk(int chunkIndex) {
        if (payload == null) {
            return;
        }

        // The max length is read on every call and must exceed 5; at 5 the per-packet size is zero
        // and the division throws ArithmeticException.
        final int packetSize = SPUtil.getInstance().getMaxCommunicationLength();
        // 包头占 5 字节，其余为业务载荷
        final int payloadPerPacket = packetSize - 5;
        final int fullPackets = payload.length / payloadPerPacket;
        final int remainder = payload.length % payloadPerPacket;

        if (chunkIndex < fullPackets) {
            byte[] pkt = new byte[packetSize];
            // Both ids go high byte first, and the chunk index keeps only its low 8 bits.
            pkt[0] = (byte) ((sequenceNumber >> 8) & 0xFF);
            pkt[1] = (byte) (sequenceNumber & 0xFF);
            pkt[2] = (byte) ((sessionId >> 8) & 0xFF);
            pkt[3] = (byte) (sessionId & 0xFF);
            pkt[4] = (byte) chunkIndex;
            System.arraycopy(payload, chunkIndex * payloadPerPacket, pkt, 5, payloadPerPacket);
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
            byte[] pkt1 = new byte[]{(byte) ((sequenceNumber >> 8) & 0xFF), (byte) (sequenceNumber & 0xFF),
                    (byte) ((sessionId >> 8) & 0xFF), (byte) (sessionId & 0xFF), (byte) 0xFD, (byte) checksum};
            WatchCommandSender.getInstance().sendBytesIfConnected((pkt1));
            // Clearing these readies the sender for the next transfer, while payload stays in
            // place.
            checksum = 0;
            endPending = false;
            return;
        } else if (remainder == 0) {
            return;
        } else {
            // 最后一个不满长度的分包
            byte[] pkt = new byte[remainder + 5];
            pkt[0] = (byte) ((sequenceNumber >> 8) & 0xFF);
            pkt[1] = (byte) (sequenceNumber & 0xFF);
            pkt[2] = (byte) ((sessionId >> 8) & 0xFF);
            pkt[3] = (byte) (sessionId & 0xFF);
            pkt[4] = (byte) chunkIndex;
            // In the ack-driven order chunkIndex equals fullPackets here, so the copy starts right
            // after the last full packet.
            System.arraycopy(payload, payloadPerPacket * chunkIndex, pkt, 5, remainder);
            for (int i = 0; i < pkt.length; i++) {
                checksum ^= pkt[i];
            }
            WatchCommandSender.getInstance().sendBytesIfConnected((pkt));
        }
        endPending = true;
    }

    /**
     * 字符串编码: 最多 122 个字符，转为 Unicode 十六进制后再转字节
     */
    public static byte[] encodeText(String text) {
        StringBuilder sendContent = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 122) {
                text = text.substring(0,122);
            }
            LogUtils.e("content = " + text);
            String unicodeString = GBUtils.getInstance().string2unicode(text);
            sendContent.append(String.format("", unicodeString.length() / 2));
            sendContent.append(unicodeString);
        }
        return GBUtils.getInstance().hexStringToBytes(sendContent.toString());
    }

    /**
     * 处理设备回复，按应答的包序号继续发送下一分包
     */
    public void onReceive(byte[] data) {
        // data[2..3] 为命令字
        int cmd = ((data[2] << 8) & 0xFF00) | (data[3] & 0xFF);
        boolean isReceivePacket = false;
        // The command word joins data[2] and data[3] big-endian, masked so a negative byte cannot
        // sign-extend. data needs at least 5 bytes for the ack cases and 6 when the index is 0xFD.
        switch (cmd) {
            // These two commands only forward a notify code and never advance the transfer.
            case 0xAC01:
                UteListenerManager.getInstance().onHealthAnalysisNotify(101);
                break;
            case 0xAC02:
                UteListenerManager.getInstance().onHealthAnalysisNotify(102);
                break;
            case 0xAB02:
                // The ack stops the command timeout and, unless it carries 0xFD, schedules the
                // next chunk below.
                CommandTimeOutUtils.getInstance().cancelTimer();
                isReceivePacket = true;
                int bleIndex = (int) data[4] & 0xFF;
                // 0xFD 表示整包发送完成
                if (bleIndex == 0xFD) {
                    int bleCrc = (int) data[5] & 0xFF;
                    LogUtils.i("setHealthAdvice 完成 bleCrc =" + bleCrc);
                    UteListenerManager.getInstance().onHealthAnalysisStatus(true, 2);
                    // Clearing the flag keeps the completion ack from scheduling another chunk.
                    isReceivePacket = false;
                }

                break;
            case 0xAB01:
                CommandTimeOutUtils.getInstance().cancelTimer();
                isReceivePacket = true;
                int bleIndex1 = (int) data[4] & 0xFF;
                // 0xFD 表示整包发送完成
                if (bleIndex1 == 0xFD) {
                    int bleCrc1 = (int) data[5] & 0xFF;
                    LogUtils.i("setHealthAnalysis 完成 bleCrc =" + bleCrc1);
                    UteListenerManager.getInstance().onHealthAnalysisStatus(true, 1);
                    isReceivePacket = false;
                }

                break;
        }

        // When the device acks index n, index n+1 is sent next. After the last data packet that
        // next index is the end packet, whose 0xFD ack ends the cycle.
        if (isReceivePacket) {
            int bleIndex = (int) data[4] & 0xFF;

            Message message = new Message();
            message.what = 1;
            message.arg1 = bleIndex + 1;
            // Posting moves the send onto the handler thread, where the busy check runs before
            // sendChunk.
            handler.sendMessageDelayed(message, 0L);
        }
    }

}
