package app.ble.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * One frame received from the watch: the header fields and the content parts, which checkAck joins
 * into data (the payload without its CRC16).
 */
public final class BlePackage {

    public final int version;

    public final int encryption;

    public final int ackRequired;

    public final int type;

    public final int totalLength;

    public int ackMode;

    public int sn;

    public final List<byte[]> packets = new ArrayList<>();

    public byte[] data;

    public BlePackage(int version, int encryption, int ackRequired, int type, int totalLength) {
        this.version = version;
        this.encryption = encryption;
        this.ackRequired = ackRequired;
        this.type = type;
        this.totalLength = totalLength;
    }

    /**
     * Joins the parts and checks the trailing CRC16 (the one BtPackage.buildFrame writes). Returns
     * 0 and fills data when it matches, 2 when the content is too short, 3 on a CRC mismatch.
     */
    public int checkAck() {
        int size = 0;
        for (byte[] p : packets) {
            size += p.length;
        }
        if (size < 2) {
            return 2;
        }
        byte[] all = new byte[size];
        int pos = 0;
        for (byte[] p : packets) {
            System.arraycopy(p, 0, all, pos, p.length);
            pos += p.length;
        }
        byte[] payload = new byte[size - 2];
        System.arraycopy(all, 0, payload, 0, payload.length);
        int crc = 0xffff;
        for (byte b : payload) {
            int x1 = (((crc << 8) | (crc >>> 8)) & 0xffff) ^ (b & 0xff);
            int x2 = x1 ^ ((x1 & 0xff) >> 4);
            int x3 = x2 ^ ((x2 << 12) & 0xffff);
            crc = x3 ^ (((x3 & 0xff) << 5) & 0xffff);
        }
        crc &= 0xffff;
        if ((all[size - 2] & 0xff) != (crc >> 8) || (all[size - 1] & 0xff) != (crc & 0xff)) {
            return 3;
        }
        data = payload;
        return 0;
    }

    /**
     * The payload, starting with its two command bytes.
     */
    public byte[] getBytes() {
        return data;
    }
}
