/*
 * Decodes an alarm-list response into a list of WristbandAlarm objects by walking the payload as
 * length-prefixed records and unpacking bit fields from each one. A null or empty payload yields
 * an empty list. Any malformed record aborts the whole parse with a CommandException, so a partial
 * list is never returned.
 */
package app.parser;

import app.errors.CommandException;
import app.protocol.ChannelPacket;
import com.htsmart.wristband2.bean.WristbandAlarm;

import java.util.ArrayList;

public final class AlarmListParser implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        ArrayList arrayList = new ArrayList<>(8);
        byte[] payload = channelPacket.payload;
        if (payload != null && payload.length > 0) {
            int offset = 0;
            // each record: a signed length byte, then 5 bytes of packed fields and an optional text
            while (offset < payload.length) {
                int start = offset + 1;
                // The length byte is read signed, so a value of 0x80 or higher comes out negative
                // and, like any length under 5, falls through to the exception.
                int length = payload[offset];
                if (length >= 5) {
                    // offset now points at the next length byte; e.g. payload [7, five field
                    // bytes, 'A', 'B'] gives offset 8, equal to the payload length, so the loop
                    // ends after one record with text "AB".
                    offset = start + length;
                    if (offset <= payload.length) {
                        byte[] record = new byte[length];
                        System.arraycopy(payload, start, record, 0, length);
                        int year = (record[0] >> 2) & 63;
                        // Month spans two bytes: the low 2 bits of record[0] are its high bits and
                        // the top 2 bits of record[1] its low bits, so 01 and 10 give 6, stored
                        // below as 5; the masks strip sign extension from the shifted bytes.
                        int month = ((record[0] << 2) & 15) | ((record[1] >> 6) & 3);
                        int day = (record[1] >> 1) & 31;
                        int hour = ((record[1] << 4) & 16) | ((record[2] >> 4) & 15);
                        int minute = ((record[2] << 2) & 63) | ((record[3] >> 6) & 3);
                        int weeks = (record[3] >> 3) & 7;
                        boolean open = ((record[4] >> 7) & 1) == 1;
                        int type = record[4] & Byte.MAX_VALUE;
                        String text = length > 5 ? new String(record, 5, length - 5) : null;
                        WristbandAlarm alarm = new WristbandAlarm();
                        alarm.weeks = weeks;
                        alarm.type = type;
                        alarm.open = open;
                        alarm.year = year + 2000;
                        alarm.month = month - 1;
                        alarm.day = day;
                        alarm.hour = hour;
                        alarm.minute = minute;
                        alarm.text = text;
                        arrayList.add(alarm);
                        continue;
                    }
                }
                throw new CommandException("parserResponseAlarmList", channelPacket);
            }
        }
        return arrayList;
    }
}
