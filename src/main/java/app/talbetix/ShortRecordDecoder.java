/*
 * Decodes a 5-byte record into an OtaConfig: a packed date read from byte 0 and an unsigned value
 * in byte 4. A zero value means there is no record, and null is returned.
 */
package app.talbetix;

import app.protocol.RecordParser;

import decoding.RecordDecoder;

import java.util.GregorianCalendar;

import records.OtaConfig;

public final class ShortRecordDecoder extends RecordDecoder {
    public final GregorianCalendar calendar = new GregorianCalendar();

    @Override
    public final int getDataLength() {
        return 5;
    }

    @Override
    public final Object decode(byte[] bytes) {
        // & 255 makes the value unsigned, 0 to 255, so only a zero byte returns null; for example,
        // 0xFF gives 255.
        int i = bytes[4] & 255;
        if (i <= 0) {
            return null;
        }
        OtaConfig otaConfig = new OtaConfig();
        otaConfig.timestamp = RecordParser.parsePackedDate(bytes, 0, this.calendar);
        otaConfig.value = i;
        return otaConfig;
    }
}
