package healthdata;

/** BloodPressureRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class BloodPressureRecord {
    public int systolic;
    public int diastolic;
    public long timestamp;
}
