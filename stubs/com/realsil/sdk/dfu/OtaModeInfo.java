// A stand-in for Realtek's DFU work-mode entry (com.realsil.sdk.dfu), not served here: a = mode.
package com.realsil.sdk.dfu;

public class OtaModeInfo {
    public final int a;

    public OtaModeInfo(int mode) {
        this.a = mode;
    }
}
