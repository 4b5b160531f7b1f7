package device.sync;

/**
 * Listener for device notifications tagged with a device address.
 */
public interface DeviceDataListener {
    /**
     * DeviceDataDispatcher calls this only with a non-null address that passed its filter.
     */
    void onDeviceData(ConnectionState state, String address);
}
