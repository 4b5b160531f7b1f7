/*
 * Decodes an 8-byte record into a FloatRecord: a packed date from byte 0, a second value at offset
 * 4 and a main value at offset 6. Each value is an integer read by WristbandByteUtil and divided
 * by 100.
 */
package app.talbetix;

import app.protocol.RecordParser;

import app.util.WristbandByteUtil;

import decoding.RecordDecoder;

import java.util.GregorianCalendar;

import records.FloatRecord;

public final class FloatRecordDecoder extends RecordDecoder {
    public final GregorianCalendar calendar = new GregorianCalendar();

    @Override
    public final int getDataLength() {
        return 8;
    }

    @Override
    public final Object decode(byte[] bytes) {
        // Dividing by 100 gives two decimals, so a raw 3650 becomes 36.5f. A main value of zero or
        // less discards the record as null.
        float value = WristbandByteUtil.readInt(bytes, 6) / 100.0f;
        if (value <= 0.0f) {
            return null;
        }
        FloatRecord record = new FloatRecord();
        record.timestamp = RecordParser.parsePackedDate(bytes, 0, this.calendar);
        record.secondValue = WristbandByteUtil.readInt(bytes, 4) / 100.0f;
        record.value = value;
        return record;
    }
}
