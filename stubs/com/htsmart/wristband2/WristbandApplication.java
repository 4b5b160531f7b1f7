// A stand-in for HTSmart wristband2's WristbandApplication (com.htsmart.wristband2), not served here.
package com.htsmart.wristband2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import com.polidea.rxandroidble2.RxBleClient;
import java.util.List;

public class WristbandApplication {
    public static Application application;
    public static RxBleClient bleClient;
    /** The wristband's GATT session, null until something sets it. */
    public static app.parser.BandSession e;

    private static final WristbandManager wristbandManager = new WristbandManager();

    public static WristbandManager getWristbandManager() {
        return wristbandManager;
    }

    public static Context getContext() {
        return application;
    }

    /** Whether this app's process is in the foreground. */
    public static boolean isForeground() {
        if (application == null) return false;
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(application.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
