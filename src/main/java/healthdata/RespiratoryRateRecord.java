package healthdata;

/** RespiratoryRateRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class RespiratoryRateRecord {
    public long timestamp;
}
