package healthdata;

/** DateRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class DateRecord {
    public long timestamp;
}
