/*
 * Repeats a wrapped await, pausing for period between runs, until the stop check accepts a result
 * or the runs are used up.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait
import kotlinx.coroutines.delay

internal class RepeatAwait(times: Long, private val thisRepeat: IAwait<Any?>, private val stop: suspend (Any?) -> Boolean, private val period: Long) : IAwait<Any?> {
    /**
     * With times 3 this starts at 2, so two checked awaits run and the third result is returned
     * unchecked. Long.MAX_VALUE never counts down.
     */
    var remaining = if (times == Long.MAX_VALUE) Long.MAX_VALUE else times - 1

    override suspend fun await(): Any? {
        while (true) {
            if (remaining <= 0)
                return thisRepeat.await()

            if (remaining != Long.MAX_VALUE)
                --remaining

            val result = thisRepeat.await()

            if (stop(result))
                return result

            delay(period)
        }
    }
}
