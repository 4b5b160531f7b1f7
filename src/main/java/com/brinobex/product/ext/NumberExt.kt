package com.brinobex.product.ext

import kotlinx.coroutines.Job

/** Rounded half up. */
fun Float.toRoundingInt(): Int = Math.round(this)

fun Double.toRoundingInt(): Int = Math.round(this).toInt()

/** Clamped to min..max. */
fun Int.compliance(min: Int, max: Int): Int = coerceIn(min, max)

fun Float.compliance(min: Float, max: Float): Float = coerceIn(min, max)

/** The quotient, 0 when the divisor is 0. */
fun Float.toDiv(divisor: Int): Float = if (divisor == 0) 0f else this / divisor

fun Float.toDiv(divisor: Long): Float = if (divisor == 0L) 0f else this / divisor

fun Int.toDiv(divisor: Int): Float = if (divisor == 0) 0f else toFloat() / divisor

/** This to the power n. */
fun Int.pow(n: Int): Int = Math.pow(toDouble(), n.toDouble()).toInt()

fun Long.pow(n: Int): Long = Math.pow(toDouble(), n.toDouble()).toLong()

/** Cancels the job when it is still running. */
fun Job?.toCancle() = JobExtKt.toCancle(this)
