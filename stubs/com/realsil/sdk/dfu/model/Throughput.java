// A stand-in for Realtek's DFU Throughput (com.realsil.sdk.dfu), not served here.
package com.realsil.sdk.dfu.model;

public class Throughput {
    public final long bytes;

    public Throughput(long bytes) {
        this.bytes = bytes;
    }
}
