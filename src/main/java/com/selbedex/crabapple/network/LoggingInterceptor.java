package com.selbedex.crabapple.network;

import ff.g0_2;
import ff.w_2;

import java.io.IOException;

import kf.g_2;

/**
 * Delegates to NetworkClient.apiIntercept. A chain that is not a g_2 throws ClassCastException.
 */
public final class LoggingInterceptor implements w_2 {

    @Override
    public g0_2 intercept(w_2.a_2 chain) throws IOException {
        return NetworkClient.apiIntercept((g_2) chain);
    }
}
