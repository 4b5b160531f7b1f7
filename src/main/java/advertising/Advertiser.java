// Plain stand-in for a part of the Realtek DFU engine (com.realsil.sdk internals, not served here): no ota device is reachable.
package advertising;

/**
 * Plain stand-in for the advertiser that makes a device enter its ota advertising mode: the
 * ota code only holds it and hands it on, and there is no advertising device here.
 */
public class Advertiser {
}
