/*
 * Turns an IAwait into a suspend lambda that takes a CoroutineScope.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait
import kotlinx.coroutines.CoroutineScope

internal class FlowOnLambda<T>(private val source: IAwait<T>) : suspend (CoroutineScope) -> T {

    override suspend fun invoke(scope: CoroutineScope): T {
        // The scope argument is ignored; calling the lambda just awaits the source.
        return source.await()
    }
}
