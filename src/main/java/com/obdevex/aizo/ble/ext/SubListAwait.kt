/*
 * Returns the fromIndex-to-toIndex view of the wrapped list, with the end excluded. Out-of-range
 * indices throw when awaited.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait

internal class SubListAwait(private val thisAwait: IAwait<Any?>, private val fromIndex: Int, private val toIndex: Int) : IAwait<Any?> {
    override suspend fun await(): Any? {
        val list = thisAwait.await() as List<Any>
        return list.subList(fromIndex, toIndex)
    }
}
