package com.brinobex.product.util

/**
 * A suspending await, whose result arrives when the coroutine resumes.
 */
interface IAwait<T> {
    suspend fun await(): T
}
