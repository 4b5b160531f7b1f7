/*
 * Handles pull to refresh on a HealthHomeFragment and forwards emitted values to WatchSdkManager
 * through target as a function. A refresh with no bound wearable devices, or with a current device
 * whose non-blank imei resolves to no address, shows a toast and ends the refresh as failed;
 * otherwise the health view model reloads data for the resolved address.
 */
package com.selbedex.crabapple.iot.fragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.ui.ToastUtils;
import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.databinding.FragmentHealthHomeBinding;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;

public final class HealthRefreshListener implements OnRefreshListener, Consumer {
    public final Object target;

    public HealthRefreshListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        HealthHomeFragment fragment = (HealthHomeFragment) this.target;
        Collection devices = (Collection) fragment.getDeviceViewModel().getWearableDevice().getValue();
        // A null or empty device list counts as no device; finishRefresh(false) stops the spinner
        // and reports failure, and setRefreshing(false) clears the fragment's own flag.
        if (devices == null || devices.isEmpty()) {
            ToastUtils.show2(ToastUtils.INSTANCE, "");
            fragment.setRefreshing(false);
            ((FragmentHealthHomeBinding) fragment.getBinding()).refreshLayout.finishRefresh(false);
        } else {
            WearableDeviceDTO device = fragment.currentDevice;
            String imei = null;
            String address = HealthHomeFragment.resolveDeviceAddress(device != null ? device.getImei() : null);
            if (address == null) {
                WearableDeviceDTO currentDevice = fragment.currentDevice;
                if (currentDevice != null) {
                    imei = currentDevice.getImei();
                }
                // A null or blank imei does not abort: if the address is null and the imei is null
                // or blank, the refresh still goes ahead and refreshHealthData receives null.
                if (imei != null && !StringsKt.isBlank(imei)) {
                    ToastUtils.show2(ToastUtils.INSTANCE, "\u8bbe\u5907\u5730\u5740\u5f02\u5e38");
                    fragment.setRefreshing(false);
                    ((FragmentHealthHomeBinding) fragment.getBinding()).refreshLayout.finishRefresh(false);
                    return;
                }
            }
            fragment.getHealthViewModel().refreshHealthData(address);
        }
    }

    @Override
    public final void accept(Object o) {
        WatchSdkManager.invokeListener((Function1) target, o);
    }
}
