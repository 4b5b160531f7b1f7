/*
 * RxJava error consumer that prints the received Throwable's stack trace. ERROR_LOGGER is one
 * shared, stateless instance, and any argument that is not a Throwable fails the cast.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLoggingConsumer<T> implements Consumer {
    public static final ErrorLoggingConsumer ERROR_LOGGER = new ErrorLoggingConsumer<>();

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }
}
