package com.selbedex.crabapple.network;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import okhttp3.internal.http.RealInterceptorChain;

/**
 * Delegates to NetworkClient.uploadIntercept. A chain that is not a RealInterceptorChain throws ClassCastException.
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return NetworkClient.uploadIntercept((RealInterceptorChain) chain);
    }
}
