// A stand-in for Realtek's DFU RtkDfu (com.realsil.sdk.dfu), not served here: init keeps the
// context for the DFU adapter.
package com.realsil.sdk.dfu;

import android.content.Context;

public class RtkDfu {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
