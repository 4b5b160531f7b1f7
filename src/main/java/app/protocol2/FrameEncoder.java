package app.protocol2;

/**
 * Frames of the band link and the receive side's reassembly. A frame is an 8-byte header then the
 * data: 0xAB, flags (0x10 acknowledgement, 0x20 error), data length (2 bytes), CRC-16/CCITT of the
 * data (2 bytes), sequence id (2 bytes), all big-endian. An acknowledgement carries no data.
 */
public final class FrameEncoder {
    public static final int HEADER_SIZE = 8;

    /** Set while a received frame still awaits chunks; sends wait for it to clear. */
    public volatile boolean blocked;
    public int sequence;
    public int receivedLength;
    public int totalLength;
    public byte[] buffer = new byte[0];
    private int expectedCrc;

    /** An acknowledgement of the frame with this sequence id; rejected when the error flag was set. */
    public static final class Ack {
        public final boolean rejected;
        public final int sequenceId;

        public Ack(boolean rejected, int sequenceId) {
            this.rejected = rejected;
            this.sequenceId = sequenceId;
        }
    }

    public static byte[] encode(byte[] data, int sequence, boolean error, boolean ack) {
        int length = data == null ? 0 : data.length;
        byte[] frame = new byte[HEADER_SIZE + length];
        int crc = length == 0 ? 0 : crc16(data, 0, length);
        frame[0] = (byte) 0xAB;
        frame[1] = (byte) ((ack ? 0x10 : 0) | (error ? 0x20 : 0));
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        frame[4] = (byte) (crc >> 8);
        frame[5] = (byte) crc;
        frame[6] = (byte) (sequence >> 8);
        frame[7] = (byte) sequence;
        if (length > 0) {
            System.arraycopy(data, 0, frame, HEADER_SIZE, length);
        }
        return frame;
    }

    /**
     * Takes one notified chunk: a header starts a frame, later chunks fill it. Returns 1 when the
     * chunk was taken (the frame is whole once receivedLength reaches totalLength), 2 when the
     * frame is bad (too long or a CRC mismatch), 0 for a chunk that starts no frame.
     */
    public int append(byte[] chunk) {
        int offset = 0;
        if (!blocked) {
            if (chunk.length < HEADER_SIZE || chunk[0] != (byte) 0xAB) {
                return 0;
            }
            totalLength = ((chunk[2] & 0xFF) << 8) | (chunk[3] & 0xFF);
            expectedCrc = ((chunk[4] & 0xFF) << 8) | (chunk[5] & 0xFF);
            sequence = ((chunk[6] & 0xFF) << 8) | (chunk[7] & 0xFF);
            buffer = new byte[totalLength];
            receivedLength = 0;
            blocked = true;
            offset = HEADER_SIZE;
        }
        int count = chunk.length - offset;
        if (receivedLength + count > totalLength) {
            blocked = false;
            return 2;
        }
        System.arraycopy(chunk, offset, buffer, receivedLength, count);
        receivedLength += count;
        if (receivedLength == totalLength) {
            blocked = false;
            if (totalLength > 0 && crc16(buffer, 0, totalLength) != expectedCrc) {
                return 2;
            }
        }
        return 1;
    }

    static int crc16(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }
}
