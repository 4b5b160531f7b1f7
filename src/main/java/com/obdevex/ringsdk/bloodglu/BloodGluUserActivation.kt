/*
 * Suspending helper that hands watchAbout, the saved device activation and ACTIVATE_TYPE_GLU_CMD
 * to uploadActivate, and throws NullPointerException if watchAbout is null.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.util.ActivateManager

internal suspend fun uploadBloodGluActivate() {
    ActivateManager.uploadActivate(
        DeviceManager.watchAbout!!,
        LocalSave.getDeviceActivate(),
        ActivateManager.ACTIVATE_TYPE_GLU_CMD,
    )
}
