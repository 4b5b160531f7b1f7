package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.SleepRecord;

import java.util.List;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface SleepDataCallback {
    /**
     * Get the source sleep data list from the ring watch side
     *
     * @param source result
     */
    void sleepData(List<SleepRecord> source);
}
