package com.obdevex.aizo.commend

import com.obdevex.aizo.ble.util.ALifeScope

/**
 * 提供 [AizoBtCommend] 使用的 [ALifeScope] 实例。
 */
internal object ALifeScopeProvider : () -> ALifeScope {

    /**
     * Every call builds a new scope, so callers never share one instance.
     */
    override operator fun invoke(): ALifeScope = ALifeScope(true)
}
