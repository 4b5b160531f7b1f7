package healthdata;

/** SleepRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class SleepRecord {
    public long timestamp;
}
