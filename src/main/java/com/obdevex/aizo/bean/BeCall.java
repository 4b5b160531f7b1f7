/*
 * Holds one pending BLE request: the callback to answer, its timeout, its creation time, and
 * whether and when its package was sent. Calling setSendPackage(true) stamps the send time with
 * the current clock, while false leaves the last stamp unchanged.
 */
package com.obdevex.aizo.bean;

import com.obdevex.aizo.commend.callback.OnBleRequrestCallback;

public final class BeCall {
    private final OnBleRequrestCallback callback;
    private final int timeOut;
    private long createTime;
    private boolean sendPackage;
    private long sendPackageTime;

    public BeCall(OnBleRequrestCallback callback, int timeOut) {
        this.callback = callback;
        this.timeOut = timeOut;
        this.createTime = System.currentTimeMillis();
        setSendPackage(false);
        // Set after setSendPackage(false), which records no time; -1 marks that no send time
        // exists yet.
        this.sendPackageTime = -1;
    }

    public final OnBleRequrestCallback getCallback() {
        return callback;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final boolean getSendPackage() {
        return sendPackage;
    }

    public final long getSendPackageTime() {
        return sendPackageTime;
    }

    public final int getTimeOut() {
        return timeOut;
    }

    public final void setSendPackage(boolean sendPackage) {
        this.sendPackage = sendPackage;
        if (this.sendPackage) {
            this.sendPackageTime = System.currentTimeMillis();
        }
    }

    public final void setSendPackageTime(long sendPackageTime) {
        this.sendPackageTime = sendPackageTime;
    }
}
