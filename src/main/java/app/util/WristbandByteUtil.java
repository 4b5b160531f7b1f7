/*
 * Decodes big-endian fields from band packets with one shift-and-mask loop, which the int,
 * unsigned-long and signed-short readers share. It also prints byte arrays as space-separated,
 * upper-case, two-digit hex.
 */
package app.util;

/**
 * Reads big-endian values out of device packets and prints bytes as hex.
 */
public final class WristbandByteUtil {

    /** length bytes from offset as one big-endian value. */
    public static int readValue(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            // Each step shifts the bytes read so far up by 8 bits and masks the new byte to
            // 0..255, so a byte never sign-extends. For example, 0x01,0x2C gives 0x012C = 300.
            // With more than 4 bytes, the first bytes are pushed out of the int.
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    public static int readInt(byte[] data, int offset, int length) {
        return readValue(data, offset, length);
    }

    public static int readInt(byte[] data, int offset) {
        return readValue(data, offset, 4);
    }

    public static long readUnsignedInt(byte[] data, int offset, int length) {
        // The mask widens the 32-bit result without sign, so 0xFF,0xFF,0xFF,0xFF reads as
        // 4294967295 instead of -1.
        return readValue(data, offset, length) & 0xFFFFFFFFL;
    }

    public static int readShort(byte[] data, int offset) {
        // The cast keeps the low 16 bits as a signed value, so 0xFF,0xFE reads as -2 rather than
        // 65534.
        return (short) readValue(data, offset, 2);
    }

    /** "0A FF 10". */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String bytesToString(byte[] data) {
        return toHexString(data);
    }
}
