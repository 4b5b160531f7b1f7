package healthdata;

/** HeartRateRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class HeartRateRecord {
    public int bpm;
    public long timestamp;
}
