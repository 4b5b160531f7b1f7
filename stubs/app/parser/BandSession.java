// A stand-in for the HTSmart wristband SDK's GATT session (com.htsmart.wristband2 internals, not served
// here): the link to the band that a firmware upgrade lets go of.
package app.parser;

public class BandSession {
    public volatile boolean released;

    /** Lets go of the band so the DFU service can connect to it. */
    public void release() {
        released = true;
    }
}
