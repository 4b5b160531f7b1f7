package com.obdevex.ringsdk.ext

import java.util.Locale

/**
 * 格式化时间和数字所用的语言环境
 */
val appLocale: Locale
    get() = Locale.getDefault()
