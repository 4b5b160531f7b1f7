package com.brinobex.product.util;

import kotlin.coroutines.Continuation;

/**
 * Java form of a suspending await, whose result arrives through the continuation.
 */
public interface IAwait<T> {
    public Object await(Continuation<? super T> continuation);
}
