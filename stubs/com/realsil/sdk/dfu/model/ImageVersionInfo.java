// A stand-in for Realtek's DFU ImageVersionInfo (com.realsil.sdk.dfu), not served here: e = version.
package com.realsil.sdk.dfu.model;

public class ImageVersionInfo {
    public int e;

    public ImageVersionInfo(int version) {
        this.e = version;
    }
}
