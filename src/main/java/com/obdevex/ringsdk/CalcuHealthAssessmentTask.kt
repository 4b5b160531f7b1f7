/*
 * Computes the health score on an IO coroutine, hands the result to the callback through runMain,
 * and suspends until that whole job has finished.
 */
package com.obdevex.ringsdk

import com.obdevex.be.algorithm.HealthScore
import com.obdevex.ringsdk.bean.HealthRecord
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.bean.SportRecord
import com.obdevex.ringsdk.callback.HealthScoreCallback
import com.obdevex.ringsdk.score.HealthScoreAlgorithm
import com.obdevex.ringsdk.userinfo.UserManager
import com.brinobex.product.util.runIo

internal suspend fun calcuHealthAssessmentTask(
        date: Long, sleepData: MutableList<SleepRecord>, healthData: MutableList<HealthRecord>,
        sportData: MutableList<SportRecord>, healthScore: MutableList<HealthScore>,
        callback: HealthScoreCallback
) {
    val task = runIo {
        // Runs first so the algorithm core holds the user info before the score is computed from
        // the lists below.
        UserManager.userInfoToAlgorithmCore()
        val score = HealthScoreAlgorithm.calculateHealthScore(
                date,
                sleepData,
                healthData,
                sportData,
                healthScore
        )
        // The callback is passed to runMain instead of being called directly on the IO worker.
        ServiceSdkCommandV2.runMain { callback.healthScore(score) }
    }
    task.await()
}
