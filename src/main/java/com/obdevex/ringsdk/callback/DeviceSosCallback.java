/*
 * Callback that passes a DeviceSos object to its listener.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.sos.DeviceSos;

public interface DeviceSosCallback {

    void deviceSos(DeviceSos deviceSos);
}
