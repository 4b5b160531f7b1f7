/*
 * Runs when a device is picked, with the chosen WearableDeviceDTO. It stores the device in the
 * fragment and updates the view model's default and current device info. If a device key and a
 * device type can both be derived, it hands over to the switch action. Otherwise it only refreshes
 * the header and the status. It always returns Unit.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.iot.model.DeviceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The device picked in DeviceSwitchDialog becomes the shown one: it is made the default and
 * HealthDeviceSwitchAction switches the view model to it.
 */
public final class DeviceSelectedCallback extends Lambda implements Function1 {
    public final HealthHomeFragment fragment;

    public DeviceSelectedCallback(HealthHomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        WearableDeviceDTO device = (WearableDeviceDTO) obj;
        HealthHomeFragment fragment = this.fragment;
        fragment.currentDevice = device;
        fragment.wearableDevice = device;
        fragment.getViewModel().setDefaultDevice(device.getImei());
        fragment.getViewModel().updateCurrentDeviceInfo(device.getImei(), device.getDeviceType(), device.getDeviceModel());
        String address = HealthHomeFragment.getDeviceKey(device.getImei());
        DeviceType type = device.getDeviceType() == null ? null : DeviceType.fromCode(device.getDeviceType());
        // A null key, or a missing or unmatched type code, skips the switch. switching is set
        // before the action runs, so the flag is on for its whole run.
        if (address != null && type != null) {
            fragment.switching = true;
            new HealthDeviceSwitchAction(fragment, address, type, device).invoke();
        } else {
            fragment.refreshHeader();
            fragment.refreshStatus();
        }
        return Unit.INSTANCE;
    }
}
