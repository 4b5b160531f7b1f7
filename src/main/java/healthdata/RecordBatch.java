package healthdata;

/** RecordBatch: one raw batch of watch sync data; type names the record kind. */
public class RecordBatch {
    public int type;
    public byte[] data;
}
