package healthdata;

import java.util.List;

/** RecordBatch: one batch of watch sync data; type names the record kind, records are of that kind. */
public class RecordBatch {
    public int type;
    public List<?> records;
}
