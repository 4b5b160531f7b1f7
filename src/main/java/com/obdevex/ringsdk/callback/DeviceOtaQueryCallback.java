/*
 * Callback through which a listener receives a DeviceOtaInfo query response.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.DeviceOtaInfo;

public interface DeviceOtaQueryCallback {


    void OnDeviceOtaQueryResponse(DeviceOtaInfo result);
}
