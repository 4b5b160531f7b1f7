/*
 * Zero-argument Kotlin function that completes switching HealthHomeFragment to another wearable.
 * It tells the device manager to switch, refreshes the header, status and data, shows a toast
 * naming the new device's model, then cancels pendingRunnable and clears switching.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.iot.model.DeviceType;

import app.ui.ToastUtils;

public final class HealthDeviceSwitchAction
        extends Lambda implements Function0 {

    public final HealthHomeFragment fragment;

    public final String deviceId;

    public final DeviceType deviceType;

    public final WearableDeviceDTO deviceDto;

    public HealthDeviceSwitchAction(HealthHomeFragment healthHomeFragment, String deviceId, DeviceType deviceType, WearableDeviceDTO deviceDto) {
        super(0);
        fragment = healthHomeFragment;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.deviceDto = deviceDto;
    }

    @Override
    public final Object invoke() {
        HealthHomeFragment healthhomefragment;
        healthhomefragment = fragment;
        // deviceId and deviceType choose the device; deviceDto only supplies the model name for
        // the toast.
        healthhomefragment.deviceManager().switchToDevice(
                deviceId,
                deviceType);
        healthhomefragment.refreshHeader();
        healthhomefragment.refreshStatus();
        healthhomefragment.refreshData();
        ToastUtils.show2(
                ToastUtils.INSTANCE,
                "已切换到 " + deviceDto.getDeviceModel());
        // Removing the pending callback stops that task from running after this switch has
        // finished, and switching is reset only after that.
        healthhomefragment.handler.removeCallbacks(healthhomefragment.pendingRunnable);
        healthhomefragment.switching = false;
        return Unit.INSTANCE;
    }
}
