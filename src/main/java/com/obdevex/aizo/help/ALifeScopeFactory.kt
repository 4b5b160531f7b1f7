/*
 * Supplies a fresh ALifeScope on every call, so it can serve as a factory function.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.ble.util.ALifeScope

internal object ALifeScopeFactory : () -> ALifeScope {
    override fun invoke(): ALifeScope {
        return ALifeScope()
    }
}
