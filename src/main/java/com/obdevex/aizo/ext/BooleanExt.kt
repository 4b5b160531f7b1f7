/*
 * Sealed result with one data-carrying Success and the empty OtherWise.
 */
package com.obdevex.aizo.ext

sealed class BooleanExt<out T>

object OtherWise : BooleanExt<Nothing>()

class Success<out T>(val data: T) : BooleanExt<T>()
