/*
 * Reads a packed date starting at payload byte 0 and returns it in whole seconds. A payload that
 * is missing or shorter than 8 bytes raises CommandException carrying the packet.
 */
package app.parser;

import app.errors.CommandException;
import app.protocol.ChannelPacket;
import app.protocol.RecordParser;

import java.util.GregorianCalendar;

/**
 * 解析数据为时间（秒）
 */
public final class TimestampMapper implements io.reactivex.functions.Function<ChannelPacket, Integer> {

    @Override
    public Integer apply(ChannelPacket channelPacket) throws Exception {
        byte[] payload = channelPacket.payload;
        if (payload == null || payload.length < 8) {
            throw new CommandException("", channelPacket);
        }
        // Integer division drops the milliseconds; for example, 1,700,000,000,999 ms gives
        // 1,700,000,000.
        return (int) (RecordParser.parsePackedDate(payload, 0, new GregorianCalendar()) / 1000);
    }

}
