/*
 * Supplies a newly constructed BtPackage on every invocation of this function object.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.core.BtPackage

/**
 * 创建新的 [BtPackage] 实例。
 */
internal object BtPackageProvider : () -> BtPackage {

    override operator fun invoke(): BtPackage = BtPackage()
}
