package healthdata;

/** OxygenRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class OxygenRecord {
    public int spo2;
    public long timestamp;
}
