/*
 * Hands a care reminder and its callback to BeCareReminderManager inside runIo and suspends until
 * that block completes; the outcome reaches the caller only through the callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.core.BeCareReminderManager
import com.obdevex.ringsdk.bean.care.CareReminderBean
import com.obdevex.ringsdk.callback.BCallback
import com.brinobex.product.util.runIo

suspend fun sendCareReminder(reminder: CareReminderBean, callback: BCallback) {
    runIo {
        BeCareReminderManager.setCareReminder(reminder, callback)
    }.await()
}
