// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.watchface.close;

/**
 * Takes the device's replies to the ACTS dial commands (packets 01E3 and 01E4). The stand-in keeps
 * the last of each.
 */
public class ActsDialCommandUtil {
    private static ActsDialCommandUtil instance;

    public byte[] lastDialInfoReply;
    public byte[] lastDialDataReply;

    public static synchronized ActsDialCommandUtil uterkif() {
        if (instance == null) {
            instance = new ActsDialCommandUtil();
        }
        return instance;
    }

    public void uterkint(byte[] data) {
        lastDialInfoReply = data;
    }

    public void uterknew(byte[] data) {
        lastDialDataReply = data;
    }
}
