/*
 * Decodes a schedule-list response into WristbandSchedule objects, walking the payload as
 * length-prefixed records. Each record has an id byte, then the same packed date, time, weeks and
 * flag layout the alarm parser reads, then optional text. A null or empty payload returns an empty
 * list, and any bad record throws a CommandException so no partial list is returned.
 */
package app.parser;

import app.errors.CommandException;
import app.protocol.ChannelPacket;
import com.htsmart.wristband2.bean.WristbandSchedule;

import java.util.ArrayList;

public final class ScheduleListParser implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        ArrayList arrayList = new ArrayList<>(8);
        byte[] payload = channelPacket.payload;
        if (payload != null && payload.length > 0) {
            int offset = 0;
            // each record: a signed length byte, then 6 bytes of packed fields and an optional text
            while (offset < payload.length) {
                int start = offset + 1;
                // Read signed: length bytes of 0x80 and above are negative and, like lengths under
                // 6, end in the exception.
                int length = payload[offset];
                if (length >= 6) {
                    offset = start + length;
                    // A record that would run past the payload end also throws, e.g. a length byte
                    // of 8 with only 5 bytes after it.
                    if (offset <= payload.length) {
                        byte[] record = new byte[length];
                        System.arraycopy(payload, start, record, 0, length);
                        // The id is unsigned, 0 to 255; the other fields mask away the sign
                        // extension left by shifting signed bytes.
                        int id = record[0] & 255;
                        int year = (record[1] >> 2) & 63;
                        int month = ((record[1] << 2) & 15) | ((record[2] >> 6) & 3);
                        int day = (record[2] >> 1) & 31;
                        int hour = ((record[2] << 4) & 16) | ((record[3] >> 4) & 15);
                        int minute = ((record[3] << 2) & 63) | ((record[4] >> 6) & 3);
                        int weeks = (record[4] >> 3) & 7;
                        boolean open = ((record[5] >> 7) & 1) == 1;
                        int type = record[5] & Byte.MAX_VALUE;
                        String text;
                        if (length > 6) {
                            // Text after byte 6 is decoded with the platform default charset.
                            text = new String(record, 6, length - 6);
                        } else {
                            text = null;
                        }
                        WristbandSchedule schedule = new WristbandSchedule();
                        schedule.weeks = weeks;
                        schedule.id = id;
                        schedule.type = type;
                        schedule.open = open;
                        schedule.year = year + 2000;
                        schedule.month = month - 1;
                        schedule.day = day;
                        schedule.hour = hour;
                        schedule.minute = minute;
                        schedule.text = text;
                        arrayList.add(schedule);
                        continue;
                    }
                }
                throw new CommandException("parserResponseAlarmList", channelPacket);
            }
        }
        return arrayList;
    }
}
