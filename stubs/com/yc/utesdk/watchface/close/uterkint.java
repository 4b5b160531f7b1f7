// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.watchface.close;

import java.util.concurrent.CountDownLatch;

/**
 * The SDK's watch-face transfer wait (obfuscated name kept as the callers use it): uterkdo(type)
 * marks which device acknowledgement the transfer waits for. The instance is made on the main
 * thread, which then releases the latch.
 */
public class uterkint {
    private static uterkint instance;

    public int waitingType;

    public static synchronized uterkint uterkif() {
        if (instance == null) {
            instance = new uterkint();
        }
        return instance;
    }

    public static void uterkdo(CountDownLatch latch) {
        uterkif();
        latch.countDown();
    }

    public void uterkdo(int type) {
        waitingType = type;
    }
}
