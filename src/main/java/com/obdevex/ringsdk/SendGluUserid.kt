/*
 * Sets the glu user id through BloodGluManager, then delivers the result to the callback inside
 * ServiceSdkCommandV2.runMain.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bloodglu.BloodGluManager
import com.obdevex.ringsdk.callback.BCallback

suspend fun sendGluUserid(userid: Long, callback: BCallback) {
    val result = BloodGluManager.setGluUserid(userid)
    ServiceSdkCommandV2.runMain {
        callback.result(result)
    }
}
