package healthdata;

/** BloodPressureMeasureRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class BloodPressureMeasureRecord {
    public long timestamp;
}
