// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: a result type of the
// wristband's requests, passed on unchanged by the app.
package com.htsmart.wristband2.bean;

public class DialBinInfo {
    /** The band's screen code (unsigned). */
    public int lcdType;

    /** The band's screen shape, when known. */
    public com.htsmart.wristband2.dial.DialDrawer.Shape shape;

    /** The dial's component entries, when the band lists them. */
    public java.util.List<entity.DialComponent> components;

    public DialBinInfo() {
    }
}
