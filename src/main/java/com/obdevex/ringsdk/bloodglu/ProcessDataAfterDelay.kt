/*
 * Waits one second without blocking a thread, then runs the helper's processData.
 */
package com.obdevex.ringsdk.bloodglu

import kotlinx.coroutines.delay

internal suspend fun processDataAfterDelay(helper: BloodGluHelper): Unit {
  delay(1000)
  helper.processData()
}
