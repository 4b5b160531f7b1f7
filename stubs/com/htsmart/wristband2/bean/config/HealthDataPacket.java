// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: a 7-byte monitor setting:
// [0] enabled 0/1, [1-2] start, [3-4] end (uint16 big-endian, minutes of day), [5-6] interval in minutes.
package com.htsmart.wristband2.bean.config;

public class HealthDataPacket {
    public final byte[] bytes;
    public final byte[] data;

    public HealthDataPacket(byte[] bytes) {
        this.bytes = bytes;
        this.data = bytes;
    }

    /** A raw 16-bit value as minutes of the day. */
    public static int toMinutes(int raw) {
        return (raw & 0xFFFF) % (24 * 60);
    }

    public static int decodeMinutes(int raw) {
        return toMinutes(raw);
    }

    public static int decode(int raw) {
        return toMinutes(raw);
    }

    /** Minutes of the day as the raw 16-bit value. */
    public static int encodeMinutes(int minutes) {
        return Math.floorMod(minutes, 24 * 60) & 0xFFFF;
    }
}
