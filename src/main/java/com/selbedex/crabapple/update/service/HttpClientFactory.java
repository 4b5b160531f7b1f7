/*
 * Supplies the OkHttpClient for DownloadWorker's lazy httpClient; invoke() builds a new client on
 * each call, so sharing comes only from the Lazy wrapper.
 */
package com.selbedex.crabapple.update.service;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * HttpClient工厂，使用OkHttp
 */
public final class HttpClientFactory extends Lambda implements Function0 {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory();

    public HttpClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Each timeout applies to a single connect, read or write rather than the whole transfer,
        // so a long download is fine while data keeps arriving.
        builder.connectTimeout(30L, timeUnit);
        builder.readTimeout(60L, timeUnit);
        builder.writeTimeout(30L, timeUnit);
        return new OkHttpClient(builder);
    }
}
