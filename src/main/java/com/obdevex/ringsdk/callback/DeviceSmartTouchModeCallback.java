/*
 * Callback that passes a DeviceSmartTouchMode value to its listener.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.DeviceSmartTouchMode;

public interface DeviceSmartTouchModeCallback {

    void deviceSmartTouch(DeviceSmartTouchMode smartTouchMode);
}
