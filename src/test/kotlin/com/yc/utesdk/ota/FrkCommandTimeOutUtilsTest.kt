/*
 * Checks that an OTA command that times out is sent once more, and that a second time-out of the
 * same command type is dropped and resets the counter.
 */
package com.yc.utesdk.ota

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrkCommandTimeOutUtilsTest {

    @Test
    fun aTimedOutOtaStepIsSentOnceMoreThenGivenUp() {
        // Both are singletons, so the count of sent steps is read first as a baseline rather than
        // taken as zero.
        val ota = FrkBleOTAUtils.getInstance()
        val timeOut = FrkCommandTimeOutUtils.getInstance()
        val sent = ota.sentSteps

        // setCommandTimeOut records the type that commandType then hands to handleTimeOut.
        timeOut.setCommandTimeOut(263)
        timeOut.handleTimeOut(timeOut.commandType)
        assertEquals(sent + 1, ota.sentSteps)
        assertEquals(FrkBleOTAUtils.STEP_DATA, ota.lastStep)

        // The second time out of the step is not retried; the count starts again.
        timeOut.handleTimeOut(263)
        // No further step is sent on the second time-out.
        assertEquals(sent + 1, ota.sentSteps)
        assertEquals(0, FrkCommandTimeOutUtils.COMMAND_TIME_OUT_COUNT)
    }
}
