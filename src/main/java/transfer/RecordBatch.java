package transfer;

import java.util.List;

/** The packets of one history data type as they came from the device. */
public class RecordBatch {
    public byte type;
    public List<byte[]> packets;
}
