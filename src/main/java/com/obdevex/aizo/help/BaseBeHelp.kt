/*
 * Base helper that keeps a command object and a lazily created ALifeScope, which subclasses use to
 * run actions on the main thread and later close.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.BleUtil
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.commend.AizoBtCommend

open class BaseBeHelp(aizoBtCommend: AizoBtCommend) {
    open val commend: AizoBtCommend = aizoBtCommend

    open fun pause() {
    }

    val lifeScope by lazy {
        ALifeScope(true)
    }

    /**
     * 释放资源.
     */
    open fun closeScope() {
        lifeScope.close()
    }

    fun runOnMain(action: () -> Unit) {
        if (BleUtil.isMainThread()) {
            action()
        } else {
            // Off the main thread, a job launched in lifeScope hands action to Ktx.runMain; on the
            // main thread it runs inline.
            lifeScope.launch { Ktx.runMain { action() }.await() }
        }
    }
}
