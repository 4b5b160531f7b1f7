// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class DeviceBt3StateInfo {
    public String deviceName;
    public String mac;
    public int switchState;
    public int connectState;
    public int bondState;

    public DeviceBt3StateInfo() {
    }

    public DeviceBt3StateInfo(String deviceName, String mac, int switchState, int connectState, int bondState) {
        this.deviceName = deviceName;
        this.mac = mac;
        this.switchState = switchState;
        this.connectState = connectState;
        this.bondState = bondState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public int getBondState() {
        return bondState;
    }

    public void setBondState(int bondState) {
        this.bondState = bondState;
    }
}
