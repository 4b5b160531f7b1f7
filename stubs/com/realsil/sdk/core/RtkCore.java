// A stand-in for Realtek's SDK RtkCore (com.realsil.sdk.core), not served here: init keeps the
// context and the settings.
package com.realsil.sdk.core;

import android.content.Context;

public class RtkCore {
    private static Context context;
    private static RtkConfigure configure;

    public static void init(Context ctx, RtkConfigure cfg) {
        context = ctx == null ? null : ctx.getApplicationContext();
        configure = cfg;
    }
}
