/*
 * Declares the suspendable result source that the await extensions wrap.
 */
package com.obdevex.aizo.ble.util

interface IAwait<T> {
    /** 协程挂起等待结果 */
    suspend fun await(): T
}
