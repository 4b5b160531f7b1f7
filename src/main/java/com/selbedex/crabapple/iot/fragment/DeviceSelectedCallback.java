package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.iot.model.DeviceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The device picked in DeviceSwitchDialog becomes the shown one: it is made the default, the
 * header is redrawn, and the view model switches to it.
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
        fragment.refreshHeader();
        String address = HealthHomeFragment.getDeviceKey(device.getImei());
        DeviceType type = device.getDeviceType() == null ? null : DeviceType.fromCode(device.getDeviceType());
        if (address != null && type != null) {
            fragment.getViewModel().switchToDevice(address, type);
        }
        fragment.refreshStatus();
        return Unit.INSTANCE;
    }
}
