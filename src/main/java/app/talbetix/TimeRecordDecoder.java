/*
 * Decodes a record of 6 bytes, or 7 when constructed as extended, into a TimeRecord: a packed date
 * read from byte 0 and two unsigned values from bytes 4 and 5. A zero in either value byte yields
 * null.
 */
package app.talbetix;

import app.protocol.RecordParser;

import decoding.RecordDecoder;

import java.util.GregorianCalendar;

import records.TimeRecord;

public final class TimeRecordDecoder extends RecordDecoder {
    public final GregorianCalendar calendar = new GregorianCalendar();
    public final boolean extended;

    public TimeRecordDecoder(boolean extended) {
        this.extended = extended;
    }

    @Override
    public final int getDataLength() {
        // The extended form declares one more byte, index 6, to the caller.
        return this.extended ? 7 : 6;
    }

    @Override
    public final Object decode(byte[] bytes) {
        int value = bytes[4] & 255;
        int secondValue = bytes[5] & 255;
        // Both bytes must be non-zero. For example, byte 4 = 7 and byte 5 = 0 returns null, while
        // 7 and 30 give value 7 and secondValue 30.
        if (value <= 0 || secondValue <= 0) {
            return null;
        }
        TimeRecord record = new TimeRecord();
        record.timestamp = RecordParser.parsePackedDate(bytes, 0, this.calendar);
        record.value = value;
        record.secondValue = secondValue;
        if (this.extended) {
            byte b = bytes[6];
        }
        return record;
    }
}
