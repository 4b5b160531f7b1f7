/*
 * Parses a byte array into a command id, a version taken from the high nibble of the second byte,
 * and a list of TlvEntry records read from the third byte on. Returns null only for input under
 * two bytes; otherwise parsing stops quietly at the first entry that does not fit, keeping the
 * entries before it.
 */
package app.protocol2;

import java.util.ArrayList;

public final class Packet {
    public byte cmdId;
    public ArrayList entries;
    public int version;

    public static Packet parse(byte[] raw) {
        if (raw.length < 2) {
            return null;
        }
        Packet packet = new Packet();
        packet.cmdId = raw[0];
        packet.version = (raw[1] >> 4) & 15;
        packet.entries = new ArrayList();
        int length = raw.length - 2;
        // Each entry: key byte, 9-bit payload length, then the payload
        while (true) {
            byte[] rest = new byte[length];
            System.arraycopy(raw, raw.length - length, rest, 0, length);
            TlvEntry entry = length < 3 ? null : new TlvEntry();
            if (entry != null) {
                entry.key = rest[0];
                // The length uses 9 bits: bit 0 of the second byte becomes bit 8, and the third
                // byte gives bits 0 to 7; e.g. bytes 1 and 2 give 258.
                int payloadLen = ((rest[2] & 255) | ((rest[1] << 8) & 256));
                entry.payloadLength = payloadLen;
                if (length >= payloadLen + 3) {
                    byte[] payload = new byte[payloadLen];
                    entry.payload = payload;
                    System.arraycopy(rest, 3, payload, 0, payloadLen);
                } else {
                    entry = null;
                }
            }
            if (entry == null) {
                break;
            }
            packet.entries.add(entry);
            // E.g. 6 bytes left holding an entry of length 2: 5 are consumed, 1 remains, and the
            // next pass finds under 3 bytes and stops.
            length -= entry.payloadLength + 3;
            if (length <= 0) {
                break;
            }
        }
        return packet;
    }

    @Override
    public final String toString() {
        return "cmdId: " + ((int) this.cmdId) + ", version: " + this.version;
    }
}
