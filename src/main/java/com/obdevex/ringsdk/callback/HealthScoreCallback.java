/*
 * Callback that passes a HealthScore object to its listener.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.be.algorithm.HealthScore;

public interface HealthScoreCallback {

    void healthScore(HealthScore healthScore);
}
