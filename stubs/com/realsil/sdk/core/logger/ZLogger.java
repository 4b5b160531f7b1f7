// A stand-in for Realtek's SDK logger (com.realsil.sdk.core), not served here: h writes a debug line.
package com.realsil.sdk.core.logger;

import android.util.Log;

public class ZLogger {
    public static void h(String msg) {
        Log.d("realsil", msg);
    }
}
