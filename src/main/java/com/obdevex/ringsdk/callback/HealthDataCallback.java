package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.HealthDataBean;

import java.util.List;

/**
 * Has two methods, so a lambda cannot implement it; use a class.
 */
public interface HealthDataCallback {

    /**
     * Get health records from the device
     * @param data Data
     */
    void onReceive(List<HealthDataBean> data);

    /**
     * Called when data reception is finished
     */
    void onFinish(long version);

}
