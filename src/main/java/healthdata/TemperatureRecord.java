package healthdata;

/** TemperatureRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class TemperatureRecord {
    public float bodyTemp;
    public float temperature;
    public long timestamp;
}
