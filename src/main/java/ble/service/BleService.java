package ble.service;

/**
 * A band link that writes whole frames to the write characteristic.
 */
public abstract class BleService extends GattLinkConfig {
    public abstract void writeFrame(byte[] frame) throws Exception;
}
