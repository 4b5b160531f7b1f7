/*
 * Holds a device name and address; the constructor ignores its last two arguments and sets mode to
 * 0.
 */
package app.device2;

public final class DeviceInfo {
    public final int mode;
    public String deviceName = "";
    public String deviceAddress = "";
    public DeviceInfo(String name, String address, String description, String extra) {
        this.deviceName = name;
        this.deviceAddress = address;
        this.mode = 0;
    }
}
