package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.SleepTotal;

/**
 * Has two methods, so a lambda cannot implement it; use a class.
 */
public interface SleepTotalCallback {
    /**
     * Get sleep data from the device
     *
     * @param total sleepTotal
     */
    void onReceive(SleepTotal total);

    /**
     * Called when data reception is finished
     */
    void onFinish(long version);

}
