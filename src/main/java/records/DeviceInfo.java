package records;

/** The device information packets: nine values of the first packet and the 8-byte id of the second. */
public class DeviceInfo {
    public int valueAt0;
    public int valueAt4;
    public int valueAt8;
    public int valueAt12;
    public int valueAt16;
    public int valueAt20;
    public int valueAt24;
    public int valueAt26;
    public int valueAt28;
    public long id;
}
