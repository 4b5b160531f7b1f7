package healthdata;

/** DeviceInfo: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class DeviceInfo {
    public int steps;
    public float distance;
    public float calories;
    public long timestamp;
}
