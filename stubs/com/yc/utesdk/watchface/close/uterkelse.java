// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.watchface.close;

/**
 * Takes the device's packets 26 (uterkif) and 59 (uterkdo). The stand-in keeps the last of each,
 * as hex and as bytes.
 */
public class uterkelse {
    private static uterkelse instance;

    public String last26Hex;
    public byte[] last26Data;
    public String last59Hex;
    public byte[] last59Data;

    public static synchronized uterkelse uterkdo() {
        if (instance == null) {
            instance = new uterkelse();
        }
        return instance;
    }

    public void uterkif(String hexData, byte[] data) {
        last26Hex = hexData;
        last26Data = data;
    }

    public void uterkdo(String hexData, byte[] data) {
        last59Hex = hexData;
        last59Data = data;
    }
}
