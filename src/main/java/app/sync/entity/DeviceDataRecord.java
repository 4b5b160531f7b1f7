package app.sync.entity;

/**
 * One row of the device_sync_queue table: device data waiting to be reported to the server.
 */
public final class DeviceDataRecord {
    public final long id;
    public final String dataType;
    public final String deviceAddress;
    public final String jsonData;
    public final int retryCount;
    public final long createTime;
    public final long updateTime;

    public DeviceDataRecord(long id, String dataType, String deviceAddress, String jsonData, int retryCount, long createTime, long updateTime) {
        this.id = id;
        this.dataType = dataType;
        this.deviceAddress = deviceAddress;
        this.jsonData = jsonData;
        this.retryCount = retryCount;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
