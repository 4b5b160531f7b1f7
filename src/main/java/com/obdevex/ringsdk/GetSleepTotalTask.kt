/*
 * Runs getSleepTotal through runIo and suspends until it finishes.
 */
package com.obdevex.ringsdk

import com.brinobex.product.util.runIo

suspend fun getSleepTotalTask(timeInMills: Long) {
    runIo { getSleepTotal(timeInMills) }.await()
}
