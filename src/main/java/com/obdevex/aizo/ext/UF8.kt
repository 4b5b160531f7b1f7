package com.obdevex.aizo.ext

import com.obdevex.aizo.bean.ChartSetData

/**
 * value 3 is the modulus subStringByByte uses to drop a partly cut three-byte character.
 */
data class UF8 constructor(override var name: String = "UTF-8", override var value: Int = 3) : ChartSetData()
