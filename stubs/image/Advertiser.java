// A stand-in for Realtek DFU's image info (com.realsil.sdk internals, not served here): the header of
// one image in an OTA file, and the check results the selection writes on it.
package image;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class Advertiser {
    /** Bytes of the header in front of each image: id, code, version, bank index and payload size. */
    public static final int HEADER_SIZE = 14;

    public int imageId;
    public int imageCode;
    public int version;
    public int bankIndex;
    public int size;
    public int verA;
    public int verB;
    public int crc;

    /** Reads the little-endian header at offset; null when fewer than HEADER_SIZE bytes are there. */
    public static Advertiser parse(byte[] data, int offset) {
        if (data == null || offset < 0 || data.length - offset < HEADER_SIZE) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        Advertiser info = new Advertiser();
        info.imageId = buffer.getShort() & 0xFFFF;
        info.imageCode = buffer.getShort() & 0xFFFF;
        info.version = buffer.getInt();
        info.bankIndex = buffer.getShort() & 0xFFFF;
        info.size = buffer.getInt();
        return info;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "Advertiser{imageId=0x%04X, imageCode=0x%04X, version=%08X, bankIndex=0x%04X, size=%d, verA=%d, verB=%d}",
                imageId, imageCode, version, bankIndex, size, verA, verB);
    }
}
