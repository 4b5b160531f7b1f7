package healthdata;

/** StepRecord: one record of watch health data as the watch sync hands it on; timestamp in milliseconds. */
public class StepRecord {
    public int steps;
    public float distance;
    public float calories;
    public long timestamp;
}
