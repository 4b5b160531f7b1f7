/*
 * Suspends on the helper's startMeasure and returns its byte array, which may be null.
 */
package com.obdevex.ringsdk.bloodglu

internal suspend fun startResult(helper: BloodGluHelper): ByteArray? = helper.startMeasure()
