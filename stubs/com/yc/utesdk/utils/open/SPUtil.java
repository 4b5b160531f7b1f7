// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.utils.open;

/** Values the SDK keeps for the connected device; the stand-in device starts from these. */
public class SPUtil {
    private static SPUtil instance;

    private int maxCommunicationLength = 20;
    private int resolutionWidth = 240;
    private int resolutionHeight = 240;
    private int dialScreenCompatibleLevel = 0;
    private int remindMessageType = 0;
    private int ycPedLastHourValue = 0;
    private String deviceFirmwareVersion = "";
    private String deviceUiVersion = "";

    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    public int getMaxCommunicationLength() { return maxCommunicationLength; }
    public int getResolutionWidth() { return resolutionWidth; }
    public int getResolutionHeight() { return resolutionHeight; }
    public int getDialScreenCompatibleLevel() { return dialScreenCompatibleLevel; }
    public int getRemindMessageType() { return remindMessageType; }
    public void setRemindMessageType(int type) { remindMessageType = type; }
    public int getYcPedLastHourValue() { return ycPedLastHourValue; }
    public void setYcPedLastHourValue(int value) { ycPedLastHourValue = value; }
    public String getDeviceFirmwareVersion() { return deviceFirmwareVersion; }
    public void setDeviceFirmwareVersion(String version) { deviceFirmwareVersion = version; }
    public void setDeviceUiVersion(String version) { deviceUiVersion = version; }
}
