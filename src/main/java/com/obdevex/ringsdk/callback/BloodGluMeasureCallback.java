package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.RiskLevel;

/**
 * Start and processing failures arrive on separate methods, so implementers must handle both.
 */
public interface BloodGluMeasureCallback {

    /**
     * Start success
     */
    void onStartSuccess();

    /**
     * Data measured
     */
    void onProcessData();

    /**
     * Error
     */
    void onProcessFail(Exception e);

    /**
     * Start failure
     */
    void onStartFail();

    /**
     * Measurement progress
     */
    void onMeasureProgress(int percent);

    /**
     * Process success
     */
    void onProcessSuccess(RiskLevel level);

}
