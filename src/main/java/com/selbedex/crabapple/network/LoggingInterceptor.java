package com.selbedex.crabapple.network;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import okhttp3.internal.http.RealInterceptorChain;

/**
 * Delegates to NetworkClient.apiIntercept. A chain that is not a RealInterceptorChain throws ClassCastException.
 */
public final class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return NetworkClient.apiIntercept((RealInterceptorChain) chain);
    }
}
