/*
 * Suspend helpers that run a coroutine block through withContext on a chosen kotlinx dispatcher
 * and hand its result back to the caller's continuation.
 */
package com.obdevex.ringsdk.ext;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * All four helpers pass the block and continuation unchanged to withContext. They differ only in the
 * first argument, so the choice of helper changes nothing else.
 */
public final class SuspendExtKt {
    /**
     * The returned Object is either the block's value or the coroutine-suspended marker, following
     * the Kotlin suspend calling convention.
     */
    public static final <T> Object withDefault(Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(Dispatchers.getDefault(), block, continuation);
    }

    /**
     * Dispatchers.IO is the pool intended for blocking file or network calls.
     */
    public static final <T> Object withIO(Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), block, continuation);
    }

    /**
     * Dispatchers.Main needs a main-dispatcher module, such as the Android one, at run time.
     */
    public static final <T> Object withMain(Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(Dispatchers.getMain(), block, continuation);
    }

    /**
     * Unconfined starts the block in the calling thread and resumes wherever it last suspended.
     */
    public static final <T> Object withUnconfined(Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(Dispatchers.getUnconfined(), block, continuation);
    }
}
