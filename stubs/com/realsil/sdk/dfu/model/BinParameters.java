// A stand-in for Realtek's DFU BinParameters (com.realsil.sdk.dfu), not served here. The callers use
// the short field names: c = file path, d = file extension.
package com.realsil.sdk.dfu.model;

public class BinParameters {
    public int a;
    public String c;
    public String d;

    public BinParameters(int type, String path, String ext) {
        this.a = type;
        this.c = path;
        this.d = ext;
    }
}
