// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class AudioPasswordInfo {
    public int result;
    public String password;

    public AudioPasswordInfo() {
    }

    public AudioPasswordInfo(int result, String password) {
        this.result = result;
        this.password = password;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
