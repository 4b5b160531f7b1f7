/*
 * Fixed-decimal string formatting for Float and Double through NumberUtils.format, plus conversion
 * to an Int percentage.
 */
package com.obdevex.ringsdk.ext

import com.blankj.utilcode.util.NumberUtils
import com.brinobex.product.ext.compliance
import com.brinobex.product.ext.toRoundingInt

/**
 * The second argument is the number of fraction digits, and pin is passed through unchanged as the
 * third. The result is nullable.
 */
fun Float.to0Str(pin:Boolean=true): String? = NumberUtils.format(this,0,pin)
fun Float.to1Str(pin:Boolean=true): String? = NumberUtils.format(this,1,pin)
fun Float.to2Str(pin:Boolean=true): String? = NumberUtils.format(this,2,pin)
/**
 * Rounds with toRoundingInt, then passes the result through compliance with the bounds 0 and 100.
 */
fun Float.toPercentage(): Int =this.toRoundingInt().compliance(0,100)

/**
 * Double has only 0 and 2 decimal variants. No to1Str exists for it.
 */
fun Double.to0Str(pin:Boolean=true): String? = NumberUtils.format(this,0,pin)
fun Double.to2Str(pin:Boolean=true): String? = NumberUtils.format(this,2,pin)
fun Double.toPercentage(): Int =this.toRoundingInt().compliance(0,100)
