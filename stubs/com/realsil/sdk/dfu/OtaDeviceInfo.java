// A stand-in for Realtek's DFU OtaDeviceInfo (com.realsil.sdk.dfu), not served here: the target's
// address and the work modes it supports (t).
package com.realsil.sdk.dfu;

import java.util.List;

public class OtaDeviceInfo {
    public final String address;
    public final List<OtaModeInfo> t;

    public OtaDeviceInfo(String address, List<OtaModeInfo> modes) {
        this.address = address;
        this.t = modes;
    }
}
