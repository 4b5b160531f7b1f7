package com.obdevex.aizo.ble.util;

import kotlin.coroutines.Continuation;

/**
 * Returns Object, which is either the result or the suspension marker.
 */
public interface IAwait<T> {
    /** 协程挂起等待结果 */
    Object await(Continuation<? super T> continuation);
}
