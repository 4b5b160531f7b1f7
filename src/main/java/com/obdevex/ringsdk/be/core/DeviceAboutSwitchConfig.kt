package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ext.switch_
import com.obdevex.aizo.sdk.result.SwitchConfig

/**
 * Parsing and any length checks are left to switch_.
 */
internal fun deviceAboutSwitchConfig(bytes: ByteArray): SwitchConfig {
    return bytes.switch_()
}
