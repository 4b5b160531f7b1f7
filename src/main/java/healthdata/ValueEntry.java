package healthdata;

/** ValueEntry: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class ValueEntry {
    public long timestamp;
}
