/*
 * Suspends the caller until runIo finishes the getStepDataIo call.
 */
package com.obdevex.ringsdk

import com.brinobex.product.util.runIo

suspend fun getStepDataTask() {
    runIo { getStepDataIo() }.await()
}
