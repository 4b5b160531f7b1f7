/*
 * Picks which registered wearable counts as primary and stores that choice in MMKV under
 * primary_device_imei. Saving takes the first device whose defaultShow is 1, or else the first in
 * the list, and stores its normalized IMEI. Lookup matches the stored IMEI, then the device
 * manager's primaryImei, against the registered entries. Both sides are normalized with the same
 * normalizeAddress. Each MMKV access throws UninitializedPropertyAccessException when
 * MmkvHolder.mmkv has not been set.
 */
package app.alarm;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.iot.fragment.ReminderManageFragment;
import com.tencent.mmkv.MMKV;

import app.ui.MmkvHolder;
import device.sync.WearableDeviceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PrimaryDeviceHelper {

    // Reads the registered devices and the marked primary IMEI; the results are not used further.
    public static void normalizePrimaryDevice() {
        ArrayList<String> devices = WearableDeviceManager.Companion.getInstance().getDevices();
        MMKV mmkv = MmkvHolder.mmkv;
        // A null store means it was never set, so this throws before any read.
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            throw null;
        }
        String string = mmkv.getString("primary_device_imei", "");
        // A missing value falls back to an empty string before it is normalized.
        if (string == null) {
            string = "";
        }
        ReminderManageFragment.Companion.normalizeAddress(string);
        devices.toString();
    }

    // Returns the registered entry whose normalized form equals the normalized IMEI.
    public static String findDeviceByImei(String imei, ArrayList<String> devices) {
        String match;
        String device = ReminderManageFragment.Companion.normalizeAddress(imei);
        // A blank normalized IMEI returns null at once, so empty input never matches an entry that
        // also normalizes to blank.
        if (StringsKt.isBlank(device)) {
            return null;
        }
        // Linear scan in list order. When several entries normalize to the same value, the first
        // one wins.
        Iterator<String> it = devices.iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            String next = it.next();
            int code = ReminderManageFragment.defaultCode;
            if (Intrinsics.areEqual(ReminderManageFragment.Companion.normalizeAddress(next), device)) {
                match = next;
                break;
            }
        }
        return match;
    }

    /**
     * Stores the normalized IMEI of the device to treat as primary. An empty list, a chosen device
     * without an IMEI, or an IMEI that normalizes to blank leaves the stored value unchanged.
     */
    public static void savePrimaryDevice(List<WearableDeviceDTO> devices) {
        WearableDeviceDTO defaultDevice;
        String imei;
        Intrinsics.checkNotNullParameter(devices, "devices");
        if (devices.isEmpty()) {
            return;
        }
        Iterator<WearableDeviceDTO> it = devices.iterator();
        while (true) {
            if (!it.hasNext()) {
                defaultDevice = null;
                break;
            }
            defaultDevice = it.next();
            Integer defaultShow = defaultDevice.getDefaultShow();
            boolean isDefault = false;
            // A null defaultShow counts as not default. Only exactly 1 does.
            if (defaultShow != null && defaultShow.intValue() == 1) {
                isDefault = true;
            }
            if (isDefault) {
                break;
            }
        }
        WearableDeviceDTO primaryDevice = defaultDevice;
        // Example: for A with defaultShow 0 and B with defaultShow 1, B is chosen. If neither has
        // 1, A is chosen as the first. The list is known to be non-empty here.
        if (primaryDevice == null) {
            primaryDevice = (WearableDeviceDTO) CollectionsKt.firstOrNull(devices);
        }
        if (primaryDevice == null || (imei = primaryDevice.getImei()) == null) {
            return;
        }
        String normalizeAddress = ReminderManageFragment.Companion.normalizeAddress(imei);
        if (StringsKt.isBlank(normalizeAddress)) {
            return;
        }
        MMKV mmkv = MmkvHolder.mmkv;
        if (mmkv != null) {
            mmkv.putString("primary_device_imei", normalizeAddress);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            throw null;
        }
    }

    /**
     * Returns the registered entry for the primary device, or null when nothing is registered or
     * neither the stored IMEI nor the fetched one matches an entry.
     */
    public static String findPrimaryDevice() {
        String found;
        WearableDeviceManager.Companion companion = WearableDeviceManager.Companion;
        WearableDeviceManager deviceManager = companion.getInstance();
        ArrayList<String> macAddressList = deviceManager.getDevices();
        if (macAddressList.isEmpty()) {
            return null;
        }
        MMKV mmkv = MmkvHolder.mmkv;
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            throw null;
        }
        String string = mmkv.getString("primary_device_imei", "");
        if (string == null) {
            string = "";
        }
        String markedImei = ReminderManageFragment.Companion.normalizeAddress(string);
        // The stored choice takes priority over the manager's primaryImei.
        if (!StringsKt.isBlank(markedImei) && (found = findDeviceByImei(markedImei, macAddressList)) != null) {
            return found;
        }
        String fetchedImei = deviceManager.primaryImei;
        if (fetchedImei != null && (found = findDeviceByImei(fetchedImei, macAddressList)) != null) {
            return found;
        }
        CollectionsKt.joinToString(macAddressList, ", ", "", "", -1, "...", null);
        return null;
    }
}
