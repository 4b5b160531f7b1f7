// A stand-in for Realtek DFU's image id checksum (com.realsil.sdk internals, not served here): CRC-8
// (polynomial 0x07) over the two little-endian bytes of the image id.
package crc;

public class CrcCalculator {
    public static int crcOf(int imageId) {
        int crc = 0;
        for (int b : new int[]{imageId & 0xFF, (imageId >> 8) & 0xFF}) {
            crc ^= b;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return crc;
    }
}
