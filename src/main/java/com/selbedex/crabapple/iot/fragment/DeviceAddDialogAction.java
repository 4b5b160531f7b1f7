/*
 * Confirm action for a stored device. It dismisses the dialog, reformats the stored name as a
 * colon-separated MAC address, and branches on the device type code. For a bracelet, watch or ring
 * whose address the hub does not report as bound, the action unbinds that address and deletes the
 * record. For a bound one, it starts a reconnect with a loading indicator, a timeout and a
 * per-type listener kept in the fragment's pendingListener. Any other type code only deletes the
 * record, and every deletion uses the original name as its key.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.selbedex.crabapple.iot.model.DeviceType;

import device.sync.DeviceDataListener;
import device.sync.DeviceSdkAdapter;
import device.sync.DeviceHub;
import app.ui2.CommonDialog;
import app.device.sdk.WatchConnectionManager;

import java.util.ArrayList;
import java.util.Locale;

public final class DeviceAddDialogAction extends Lambda implements Function1 {
    /**
     * The name is used unchanged as the deletion key and for the timeout, and reformatted to give
     * the address.
     */
    public final String deviceName;
    public final int deviceType;
    public final DeviceFragment fragment;

    public DeviceAddDialogAction(DeviceFragment deviceFragment, String deviceName, int deviceType) {
        super(1);
        this.fragment = deviceFragment;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
    }

    @Override
    public final Object invoke(Object obj) {
        CommonDialog commonDialog = (CommonDialog) obj;
        // The dialog is dismissed first, so it closes whichever branch runs.
        commonDialog.dismiss();
        DeviceFragment deviceFragment = this.fragment;
        Locale locale = Locale.ROOT;
        String deviceName = this.deviceName;
        // Locale.ROOT keeps the uppercasing independent of the user's locale.
        String upperCase = deviceName.toUpperCase(locale);
        java.util.List chunks = StringsKt.chunked(upperCase, 2);
        DeviceSdkAdapter connectedManager = null;
        // Example: "a1b2c3d4e5f6" becomes "A1B2C3D4E5F6", and chunks of two joined by colons give
        // "A1:B2:C3:D4:E5:F6". The limit of -1 means no truncation, and an odd length leaves a
        // one-character last chunk.
        String macAddress = CollectionsKt.joinToString(chunks, ":", "", "", -1, "...", null);
        DeviceType braceletType = DeviceType.SMART_BRACELET;
        int braceletCode = braceletType.getCode();
        DeviceHub.Companion companion = DeviceHub.Companion;
        if (this.deviceType == braceletCode) {
            // When the address is not bound, the hub entry is dropped and the stored record
            // deleted, with no connection attempt.
            if (!companion.getInstance().isBound(macAddress)) {
                companion.getInstance().unbind(macAddress);
                deviceFragment.getViewModel().deleteDevice(deviceName);
            } else {
                // The reconnect setup runs in this order: connect through the fragment, show
                // loading, clear isStopped, cancel earlier pending callbacks, then schedule a
                // fresh timeout for this name and address, all before the listener is registered.
                deviceFragment.connectDevice(macAddress, braceletType);
                deviceFragment.showLoading((String) null);
                deviceFragment.isStopped = false;
                deviceFragment.cancelPendingCallbacks();
                deviceFragment.scheduleTimeout(deviceName, macAddress);
                deviceFragment.pendingListener = new DeviceDisconnectListener(deviceFragment, macAddress, deviceName);
                DeviceHub instance = companion.getInstance();
                DeviceDataListener deviceDataListener = deviceFragment.pendingListener;
                // The same listener instance is held in pendingListener and added to the hub.
                instance.addListener(deviceDataListener);
                companion.getInstance().connect(macAddress);
            }
        } else {
            DeviceType watchType = DeviceType.SMART_WATCH;
            if (this.deviceType == watchType.getCode()) {
                if (!companion.getInstance().isBound(macAddress)) {
                    // For a watch, the bind flag for the address is cleared before the hub unbinds
                    // it.
                    WatchConnectionManager.BindFlagHelper.clearBindFlag(macAddress);
                    companion.getInstance().unbind(macAddress);
                    deviceFragment.getViewModel().deleteDevice(deviceName);
                } else {
                    deviceFragment.connectDevice(macAddress, watchType);
                    deviceFragment.showLoading((String) null);
                    deviceFragment.isStopped = false;
                    deviceFragment.cancelPendingCallbacks();
                    deviceFragment.scheduleTimeout(deviceName, macAddress);
                    deviceFragment.pendingListener = new DeviceConnectionListener(deviceFragment, macAddress, deviceName);
                    DeviceHub instance2 = companion.getInstance();
                    DeviceDataListener deviceDataListener2 = deviceFragment.pendingListener;
                    instance2.addListener(deviceDataListener2);
                    DeviceHub instance3 = companion.getInstance();
                    // The manager is looked up by the address's recorded type, or by the hub's
                    // default type when no type is recorded.
                    DeviceType currentType = (DeviceType) instance3.deviceTypes.get(macAddress);
                    if (currentType == null) {
                        currentType = instance3.defaultType;
                    }
                    DeviceSdkAdapter deviceManager2 = (DeviceSdkAdapter) instance3.managers.get(currentType);
                    // The bind flag is cleared when the manager is a WatchConnectionManager or the
                    // resolved type is the watch type.
                    if (deviceManager2 instanceof WatchConnectionManager || currentType == watchType) {
                        WatchConnectionManager.BindFlagHelper.clearBindFlag(macAddress);
                    }
                    if (deviceManager2 != null) {
                        // unbindDevice runs only when this manager reports the address as
                        // connected; a null or disconnected manager skips it.
                        if (deviceManager2.isConnected(macAddress)) {
                            connectedManager = deviceManager2;
                        }
                        if (connectedManager != null) {
                            connectedManager.unbindDevice();
                        }
                    }
                }
            } else {
                DeviceType ringType = DeviceType.SMART_RING;
                if (this.deviceType == ringType.getCode()) {
                    if (!companion.getInstance().isBound(macAddress)) {
                        companion.getInstance().unbind(macAddress);
                        deviceFragment.getViewModel().deleteDevice(deviceName);
                    } else {
                        deviceFragment.connectDevice(macAddress, ringType);
                        deviceFragment.showLoading((String) null);
                        deviceFragment.isStopped = false;
                        deviceFragment.cancelPendingCallbacks();
                        deviceFragment.scheduleTimeout(deviceName, macAddress);
                        deviceFragment.pendingListener = new DeviceReconnectListener(deviceFragment, macAddress, deviceName);
                        DeviceHub instance4 = companion.getInstance();
                        DeviceDataListener deviceDataListener3 = deviceFragment.pendingListener;
                        instance4.addListener(deviceDataListener3);
                        // The ring branch repeats the bracelet steps with a
                        // DeviceReconnectListener.
                        companion.getInstance().connect(macAddress);
                    }
                } else {
                    // Unknown type codes never touch the hub.
                    deviceFragment.getViewModel().deleteDevice(deviceName);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
