/*
 * Thread helper: isMainThread compares the main looper with the calling thread's looper, which is
 * null on threads without a looper, so those threads get false.
 */
package com.obdevex.aizo.ble.util;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class BleUtil {
    public static final BleUtil INSTANCE = new BleUtil();

    private BleUtil() {
        super();
    }

    /** 是否在主线程 */
    public static boolean isMainThread(){
        return Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper());
    }
}
