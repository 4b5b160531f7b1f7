package com.obdevex.ringsdk;

import android.content.Context;

public final class ServiceSdkCommandV2Kt {
    /**
     * Returns the Context held by ServiceSdkCommandV2.
     */
    public static final Context getContext() {
        // Nothing is cached here; each call reads from ServiceSdkCommandV2.INSTANCE.
        return ServiceSdkCommandV2.INSTANCE.getContext();
    }
}
