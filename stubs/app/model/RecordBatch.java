// A stand-in for the HTSmart wristband SDK's synced record batch (com.htsmart.wristband2 internals,
// not served here): the records of one type with the config they were read under.
package app.model;

import java.util.List;

public class RecordBatch {
    public final Byte type;
    public final List records;
    public final DeviceConfig config;

    public RecordBatch(Byte type, List records, DeviceConfig config) {
        this.type = type;
        this.records = records;
        this.config = config;
    }
}
