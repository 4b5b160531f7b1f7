/*
 * Callback that passes a PowerState value to its listener's method.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.battery.PowerState;

public interface PowerStateCallback {

    void PowerState(PowerState powerState);
}
