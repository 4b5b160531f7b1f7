/*
 * Sets the saved activation record to state "1" with the current time, then uploads that record as
 * a device-command activation.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.util.ActivateManager
import com.obdevex.ringsdk.util.TimeUtil

internal suspend fun activateDeviceAndUpload() {
    LocalSave.getDeviceActivate().device_activate_state = "1"
    LocalSave.getDeviceActivate().device_activate_time =
        TimeUtil.getTimeStr2(System.currentTimeMillis())
    // The !! throws if watchAbout is null, after the local record has already been changed.
    ActivateManager.uploadActivate(
        DeviceManager.watchAbout!!,
        LocalSave.getDeviceActivate(),
        ActivateManager.ACTIVATE_TYPE_DEVICE_CMD
    )
}
