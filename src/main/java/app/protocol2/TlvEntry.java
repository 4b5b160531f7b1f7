/*
 * One key, length and payload record produced by Packet.parse; toString leaves out the payload.
 */
package app.protocol2;

public final class TlvEntry {
    public byte key;
    public int payloadLength;
    public byte[] payload;

    @Override
    public final String toString() {
        return "key: " + ((int) this.key) + ", payloadLength: " + this.payloadLength;
    }
}
