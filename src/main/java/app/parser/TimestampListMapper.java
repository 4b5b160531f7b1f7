/*
 * Turns a response into a two-item list: the response payload first, then the current time in
 * milliseconds as 8 big-endian bytes.
 */
package app.parser;

import app.protocol.ChannelPacket;

import java.util.ArrayList;

public final class TimestampListMapper implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        ArrayList arrayList = new ArrayList<>(2);
        arrayList.add(channelPacket.payload);
        long currentTimeMillis = System.currentTimeMillis();
        // current time in milliseconds, big-endian
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            // The shift runs from 56 for i = 0 down to 0 for i = 7, so the most significant byte
            // comes first.
            bytes[i] = (byte) ((int) ((currentTimeMillis >> (64 - ((i + 1) * 8))) & 255));
        }
        arrayList.add(bytes);
        return arrayList;
    }
}
