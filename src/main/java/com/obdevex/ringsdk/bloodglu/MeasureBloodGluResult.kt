/*
 * Runs bloodGluProcess with the helper's fasting, meal and start-time settings and its callback,
 * throwing NullPointerException if the callback is null.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.RiskLevel

internal suspend fun measureBloodGluResult(helper: BloodGluHelper): RiskLevel? =
    with(helper) {
        bloodGluProcess(
            isFasting,
            within2HrsMeal,
            startTime,
            mBloodGLuCallback!!,
        )
    }
