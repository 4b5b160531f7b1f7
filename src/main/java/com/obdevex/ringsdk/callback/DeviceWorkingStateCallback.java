package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.device.DeviceWorkingState;

/**
 * Get the device logical working status callback
 *
 */

public interface DeviceWorkingStateCallback {

    /**
     * Device working logic status
     */
    void onState(DeviceWorkingState deviceWorkingState);


}
