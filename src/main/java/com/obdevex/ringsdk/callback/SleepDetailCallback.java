package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.SleepDetail;

/**
 * Has two methods, so a lambda cannot implement it; use a class.
 */
public interface SleepDetailCallback {
    /**
     * get sleepdetail data
     *
     * @param sleepDetail data
     */
    void onReceive(SleepDetail sleepDetail);

    /**
     * Called when data reception is finished
     */
    void onFinish(long version);
}
