package healthdata;

/** TimedRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class TimedRecord {
    public long timestamp;
}
