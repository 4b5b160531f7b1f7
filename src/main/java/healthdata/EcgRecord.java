package healthdata;

/** EcgRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class EcgRecord {
    public long timestamp;
}
