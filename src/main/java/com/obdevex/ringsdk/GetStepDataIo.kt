package com.obdevex.ringsdk

import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.ringsdk.be.BtHelper

// Sends the step data request command (0x33, 0x33) to the device
suspend fun getStepDataIo() {
    BtHelper.requestHex(AizoComHelp.getCommod(0x33, 0x33))
}
