/*
 * Requires at least 13 bytes, then reads a packed date at offset 0 in seconds, a 4-byte integer at
 * 4 and a byte at 12, using the calendar given to the constructor, and returns a new TimeInfo.
 */
package app.parser;

import app.protocol.ChannelPacket;
import app.protocol.RecordParser;
import data.TimeInfo;
import app.errors.CommandException;
import java.util.GregorianCalendar;
import app.util.WristbandByteUtil;

public final class TimeInfoParser implements io.reactivex.functions.Function {

    /**
     * The same calendar instance is handed to parsePackedDate on every call.
     */
    public final GregorianCalendar calendar;

    public TimeInfoParser(GregorianCalendar gregoriancalendar) {
        calendar = gregoriancalendar;
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte payload[] = channelpacket.payload;
        if (payload == null || payload.length < 13) {
            throw new CommandException("", channelpacket);
        }

        TimeInfo timeinfo = new TimeInfo();
        // Integer division by 1000L drops the last three digits, so for example 1700 becomes 1.
        long phone_time = RecordParser.parsePackedDate(payload, 0, calendar) / 1000L;
        int i = WristbandByteUtil.readInt(payload, 4, 4);
        byte time_offset = payload[12];

        return timeinfo;
    }

}
