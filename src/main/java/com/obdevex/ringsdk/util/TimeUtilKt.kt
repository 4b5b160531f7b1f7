/*
 * Prints TimeUtil conversions, timestamp to string and strings to timestamps, each with the UTC
 * flag true and with the default, so the results can be compared.
 */
package com.obdevex.ringsdk.util

fun main() {
    println(
        "Timestamp=1772518550000, UTC time=${TimeUtil.getTimeStr24(1772518550000, true)}, Default time=${TimeUtil.getTimeStr24(1772518550000)}"
    )
    println(
        "UTC Time=20260303061550, UTC timestamp=${TimeUtil.getTimeInMillis24("20260303061550", true)}, Default timestamp=${TimeUtil.getTimeInMillis24("20260303061550")}"
    )
    println(
        "Beijing Time=20260303141550, UTC timestamp=${TimeUtil.getTimeInMillis24("20260303141550", true)}, Default timestamp=${TimeUtil.getTimeInMillis24("20260303141550")}"
    )
}
