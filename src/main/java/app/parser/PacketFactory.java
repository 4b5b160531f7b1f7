/*
 * Static helpers that build outgoing data: a frame with a 4-byte payload and a 4-byte packed
 * timestamp.
 */
package app.parser;

import app.protocol.ChannelPacket;

import java.util.Calendar;

public final class PacketFactory {
    /**
     * With withId the id's low 16 bits go big-endian into bytes 0 and 1, e.g. 0x0102 gives [1, 2,
     * 5, value]; id 16 always sets bytes 2 and 3 to 1 and ignores value.
     */
    public static ChannelPacket createFrame(int id, int value, boolean withId) {
        ChannelPacket channelPacket = new ChannelPacket((byte) 5, (byte) 35);
        byte[] payload = new byte[4];
        if (withId) {
            payload[0] = (byte) ((id >> 8) & 255);
            payload[1] = (byte) (id & 255);
        }
        if (id == 16) {
            payload[2] = 1;
            payload[3] = 1;
        } else {
            payload[2] = 5;
            payload[3] = (byte) value;
        }
        channelPacket.payload = payload;
        return channelPacket;
    }

    // Packs years since 2000, month, day, hour, minute and second into 4 bytes
    public static byte[] encodeTimestamp(long timeMillis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeMillis);
        int year = instance.get(1) - 2000;
        int month = instance.get(2) + 1;
        int day = instance.get(5);
        int hour = instance.get(11);
        int minute = instance.get(12);
        byte[] bytes = new byte[4];
        // Only 6 bits hold the year, so only years 2000 to 2063 survive the byte cast; month is
        // split, 6 putting 01 here and 10 in the top bits of the next byte.
        bytes[0] = (byte) ((year << 2) | (month >> 2));
        bytes[1] = (byte) ((month << 6) | (day << 1) | (hour >> 4));
        bytes[2] = (byte) (((minute >> 2) & 15) | (hour << 4));
        bytes[3] = (byte) ((minute << 6) | instance.get(13));
        return bytes;
    }
}
