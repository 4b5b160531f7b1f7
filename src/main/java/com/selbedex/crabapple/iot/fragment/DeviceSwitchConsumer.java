/*
 * On each click emission, opens a device-switch dialog listing the wearable devices held in the
 * fragment's device view model. It chooses which row starts selected, refreshes each device's
 * connected flag from the DeviceHub singleton, and then shows the dialog with a
 * DeviceSelectedCallback. The dialog is also stored in the fragment's deviceSwitchDialog field. A
 * missing or empty list only shows a fixed toast.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Context;

import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.iot.view.DeviceStatusView;

import device.sync.DeviceHub;
import app.dialog.DeviceSwitchDialog;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class DeviceSwitchConsumer<T> implements Consumer {
    public final Object view;
    public final HealthHomeFragment fragment;

    public DeviceSwitchConsumer(DeviceStatusView deviceStatusView, HealthHomeFragment healthHomeFragment) {
        this.view = deviceStatusView;
        this.fragment = healthHomeFragment;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        HealthHomeFragment healthHomeFragment = this.fragment;
        List<WearableDeviceDTO> list = (List) healthHomeFragment.getDeviceViewModel().getWearableDevice().getValue();
        int indexValid = 1;
        int selectedIndex = 0;
        // A null list means the LiveData has no value yet; both null and empty end here with a
        // toast and no dialog.
        if (list == null || list.isEmpty()) {
            ToastUtils.show2(ToastUtils.INSTANCE, "暂无可切换的设备");
            return;
        }
        Integer num;
        // With a current device, the start row is the first entry whose IMEI equals the current
        // device's IMEI, so duplicate IMEIs resolve to the earliest entry.
        if (healthHomeFragment.currentDevice != null) {
            int foundIndex = -1;
            int index = 0;
            for (WearableDeviceDTO device : list) {
                WearableDeviceDTO current = healthHomeFragment.currentDevice;
                if (Intrinsics.areEqual(device.getImei(), current != null ? current.getImei() : null)) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            num = foundIndex;
            if (num.intValue() < 0) {
                indexValid = 0;
            }
            // No match (-1) leaves selectedIndex at 0. For example, a current IMEI that is absent
            // from a three-device list highlights the first row.
            if (indexValid == 0) {
                num = null;
            }
            if (num != null) {
                selectedIndex = num.intValue();
            }
        } else {
            // index of the device marked as shown by default, or -1
            selectedIndex = -1;
            int index = 0;
            for (WearableDeviceDTO device : list) {
                Integer defaultShow = device.getDefaultShow();
                // Only a defaultShow of exactly 1 counts; null and other values are skipped. With
                // no match, selectedIndex stays -1 and goes to the dialog unchanged, unlike the
                // current-device branch, which falls back to 0.
                if (defaultShow != null && defaultShow.intValue() == 1) {
                    selectedIndex = index;
                    break;
                }
                index++;
            }
        }
        Context requireContext = healthHomeFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (WearableDeviceDTO wearableDeviceDTO : list) {
            DeviceHub deviceManager = DeviceHub.getInstance();
            String deviceKey = HealthHomeFragment.getDeviceKey(wearableDeviceDTO.getImei());
            // The flag is written into the same DTO objects taken from the LiveData value, because
            // the list holds references, so the view model's items change too.
            wearableDeviceDTO.setConnected(deviceManager.isConnected(deviceKey));
            arrayList.add(wearableDeviceDTO);
        }
        DeviceSelectedCallback callback = new DeviceSelectedCallback(healthHomeFragment);
        DeviceSwitchDialog dialog = new DeviceSwitchDialog(requireContext, arrayList, selectedIndex);
        dialog.onDeviceSelected = callback;
        dialog.show();
        // Each click builds a new dialog and overwrites the reference previously held in
        // deviceSwitchDialog.
        healthHomeFragment.deviceSwitchDialog = dialog;
    }
}
