package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.bean.DeviceSwitchConfig
import com.obdevex.ringsdk.ext.switch

/**
 * Parsing and any length checks are left to switch.
 */
internal fun deviceAboutSwitchConfig(bytes: ByteArray): DeviceSwitchConfig? {
    return bytes.switch()
}
