package records;

/** A record read from the device's history data, stamped with its time in milliseconds. */
public class Record {
    public long timestamp;
}
