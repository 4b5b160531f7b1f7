/*
 * Supplies a new default WatchConfig each time the factory is invoked.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.result.WatchConfig

object DefWatchConfigFactory : () -> WatchConfig {
    override fun invoke(): WatchConfig {
        return WatchConfig()
    }
}
