// A stand-in for Realtek's DFU DfuProgressInfo (com.realsil.sdk.dfu), not served here: d = percent.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    public int d;

    public DfuProgressInfo(int percent) {
        this.d = percent;
    }
}
