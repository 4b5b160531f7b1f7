// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class JLOtaStateInfo {
    public int otaState;
    public String version;

    public JLOtaStateInfo() {
    }

    public int getOtaState() {
        return otaState;
    }

    public void setOtaState(int otaState) {
        this.otaState = otaState;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
