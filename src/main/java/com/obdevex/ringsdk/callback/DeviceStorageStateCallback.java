package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.callback.DeviceStorageCallbackBean;

/**
 *Get device memory information callback
 */


public interface DeviceStorageStateCallback {
    /**
     * result callback
     *
     * @param deviceStorageCallbackBean result data
     */
    void onResult(DeviceStorageCallbackBean deviceStorageCallbackBean);
}
