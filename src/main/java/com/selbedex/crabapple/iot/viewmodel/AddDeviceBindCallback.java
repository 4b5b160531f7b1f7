/*
 * Finishes a device bind request for AddDeviceViewModel. On success it normalizes the device IMEI
 * through ReminderManageFragment and stores it under the MMKV key "primary_device_imei" if it is
 * not blank, then passes the server's boolean to finishBindSuccess. On error it passes the
 * fallback flag given at construction.
 */
package com.selbedex.crabapple.iot.viewmodel;

import com.selbedex.crabapple.iot.fragment.ReminderManageFragment;
import com.selbedex.crabapple.iot.model.Device;
import com.tencent.mmkv.MMKV;

import kotlin.text.StringsKt;

import app.login.network.ResultCallback;

import app.ui.MmkvHolder;

public final class AddDeviceBindCallback implements ResultCallback<Boolean> {

    public final Device device;

    public final AddDeviceViewModel viewModel;

    /**
     * Result reported when the request fails; the error code and message are not used.
     */
    public final boolean success;

    public AddDeviceBindCallback(Device device, AddDeviceViewModel addDeviceViewModel, boolean success) {
        this.device = device;
        this.viewModel = addDeviceViewModel;
        this.success = success;
    }

    @Override // app.login.network.ResultCallback
    public void onSuccess(Boolean result) {
        boolean booleanValue = (Boolean) result;
        String imei = this.device.getImei();
        // A null IMEI or a blank normalized value leaves the stored key as it was, but
        // finishBindSuccess still runs.
        if (imei != null) {
            String mac = ReminderManageFragment.Companion.normalizeAddress(imei);
            if (!StringsKt.isBlank(mac)) {
                MMKV mmkv = MmkvHolder.mmkv;
                mmkv.putString("primary_device_imei", mac);
            }
        }
        this.viewModel.finishBindSuccess(booleanValue);
    }

    @Override // app.login.network.ResultCallback
    public void onError(int errorCode, String errorMessage) {
        this.viewModel.finishBindSuccess(this.success);
    }
}
