// A stand-in for Realtek's DFU ConnectionParameters (com.realsil.sdk.dfu), not served here.
package com.realsil.sdk.dfu.model;

public class ConnectionParameters {
    public final int maxInterval;
    public final int minInterval;
    public final int latency;
    public final int timeout;

    public ConnectionParameters(int maxInterval, int minInterval, int latency, int timeout) {
        this.maxInterval = maxInterval;
        this.minInterval = minInterval;
        this.latency = latency;
        this.timeout = timeout;
    }
}
