package com.obdevex.ringsdk.callback;

/**
 * Has one method taking three raw values, so a lambda fits.
 */
public interface StepDataCallback {

    /**
     * Real-time step data
     *
     * @param step     step
     * @param calory   calory
     * @param distance distance
     */
    void onStepDataCallback(int step, float calory, int distance);
}
