/*
 * Runs startUvDataTransfer for the given date through runIo and awaits it.
 */
package com.obdevex.ringsdk

import com.brinobex.product.util.runIo

suspend fun getUvDataTask(date: Long) {
    runIo { startUvDataTransfer(date) }.await()
}
