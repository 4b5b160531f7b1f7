/*
 * Feeds SDK scan results into the scan-list LiveData of the DeviceViewModel reached through the
 * subclass. Devices that arrive during a scan are appended one by one on the main thread. Scan
 * completion clears the loading flag and replaces the whole list with the SDK's final list, or
 * with an empty list for null.
 */
package app.devicesync;

import android.os.Handler;
import android.os.Looper;

import com.selbedex.crabapple.iot.viewmodel.DeviceViewModel;
import com.yc.utesdk.scan.UteScanCallback;
import com.yc.utesdk.scan.UteScanDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DeviceScanCallback implements UteScanCallback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Override
    public final void onScanComplete(List<UteScanDevice> devices) {
        // Every subclass must be a DeviceViewModel.ScanCallback, or this cast throws.
        DeviceViewModel viewModel = ((DeviceViewModel.ScanCallback) this).viewModel;
        viewModel._isLoading.postValue(Boolean.FALSE);
        viewModel._scanResults.postValue(devices != null ? devices : Collections.emptyList());
    }

    @Override
    public final void onScanning(UteScanDevice device) {
        if (device == null) return;
        DeviceViewModel viewModel = ((DeviceViewModel.ScanCallback) this).viewModel;
        // setValue must run on the main thread, hence the post. Duplicates are dropped by equals,
        // and a new list is set only when a device was actually added.
        mainHandler.post(() -> {
        List<UteScanDevice> currentList = viewModel._scanResults.getValue();
        List<UteScanDevice> mutable = currentList != null ? CollectionsKt.toMutableList(currentList) : new ArrayList<>();
        if (!mutable.contains(device)) {
            mutable.add(device);
            viewModel._scanResults.setValue(CollectionsKt.toList(mutable));
        }
        });
    }
}
