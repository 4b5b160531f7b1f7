/*
 * Callback through which a listener receives one DeviceConfig object.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.be.DeviceConfig;

public interface DeviceConfigCallback {

    void deviceConfig(DeviceConfig config);
}
