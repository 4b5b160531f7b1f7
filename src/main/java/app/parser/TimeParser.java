/*
 * Checks that a time response holds at least 11 bytes, throwing a CommandException otherwise,
 * reads the byte at index 2 and the packed date from index 3 with the calendar supplied at
 * construction, and returns a TimeResult.
 */
package app.parser;

import app.errors.CommandException;
import app.protocol.ChannelPacket;
import app.protocol.RecordParser;
import app.result.TimeResult;

import java.util.GregorianCalendar;

public final class TimeParser implements io.reactivex.functions.Function {
    public final GregorianCalendar calendar;

    public TimeParser(GregorianCalendar gregorianCalendar) {
        this.calendar = gregorianCalendar;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        byte[] payload = channelPacket.payload;
        if (payload == null || payload.length < 11) {
            throw new CommandException("", channelPacket);
        }
        byte type = payload[2];
        long seconds = RecordParser.parsePackedDate(payload, 3, this.calendar) / 1000L;
        return new TimeResult();
    }
}
