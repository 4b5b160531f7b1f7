/*
 * Decodes a 5-byte record into a ChannelRecord: a packed date read from byte 0 and an unsigned
 * value in byte 4. A zero value means there is no record, and null is returned.
 */
package app.talbetix;

import app.protocol.RecordParser;

import decoding.RecordDecoder;

import java.util.GregorianCalendar;

import records.ChannelRecord;

public final class ChannelRecordDecoder extends RecordDecoder {
    public final GregorianCalendar calendar = new GregorianCalendar();

    @Override
    public final int getDataLength() {
        return 5;
    }

    @Override
    public final Object decode(byte[] bytes) {
        // & 255 reads the byte unsigned, 0 to 255, so only 0 fails the check; for example, 0xC8
        // gives 200, not -56.
        int i = bytes[4] & 255;
        if (i <= 0) {
            return null;
        }
        ChannelRecord record = new ChannelRecord();
        record.timestamp = RecordParser.parsePackedDate(bytes, 0, this.calendar);
        record.value = i;
        return record;
    }
}
