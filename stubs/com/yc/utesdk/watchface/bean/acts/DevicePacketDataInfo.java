// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.watchface.bean.acts;

public class DevicePacketDataInfo {
    public int flag;
    public int length;
    public byte[] packetData;
    public int packetValue;

    public DevicePacketDataInfo() {
    }

    public DevicePacketDataInfo(int flag, int length, byte[] packetData, int packetValue) {
        this.flag = flag;
        this.length = length;
        this.packetData = packetData;
        this.packetValue = packetValue;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getPacketData() {
        return packetData;
    }

    public void setPacketData(byte[] packetData) {
        this.packetData = packetData;
    }

    public int getPacketValue() {
        return packetValue;
    }

    public void setPacketValue(int packetValue) {
        this.packetValue = packetValue;
    }
}
