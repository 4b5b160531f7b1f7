// A stand-in for Realtek's DFU DfuConfig (com.realsil.sdk.dfu), not served here. The callers use the
// short field names: I = image file, f = device address, d = work mode, E = connection parameters;
// b, B, g, v, i, C are further settings the callers set.
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    public BinParameters I;
    public int b;
    public String f;
    public int d;
    public boolean B;
    public int g;
    public boolean v;
    public boolean i;
    public int C;
    public ConnectionParameters E;
}
