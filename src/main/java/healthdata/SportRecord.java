package healthdata;

/** SportRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class SportRecord {
    public long timestamp;
}
