/*
 * Adapts a Kotlin Function1 to an RxJava 3 Function. apply forwards each value, together with the
 * stored callback, to WatchSdkManager.applyMapper and returns that result as its own.
 */
package com.selbedex.crabapple.iot.watch;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;


public final class WatchFunctionMapper implements Function {
    public final Function1 callback;

    public WatchFunctionMapper(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) {
        return WatchSdkManager.applyMapper(this.callback, obj);
    }
}
