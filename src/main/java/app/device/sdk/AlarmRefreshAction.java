/*
 * An Rx completion action. When run, it stores the current history sync time for the ring adapter
 * it was built with, using the device adapter's history-time helper.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.sdk.impl.RingAdapter;

import device.sync.DeviceSdkAdapter;

import io.reactivex.rxjava3.functions.Action;

public final class AlarmRefreshAction implements Action {
    public final RingAdapter adapter;

    public AlarmRefreshAction(RingAdapter ringAdapter) {
        this.adapter = ringAdapter;
    }

    @Override
    public void run() {
        RingAdapter ringAdapter = this.adapter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ringAdapter, "");
        DeviceSdkAdapter.DeviceHistoryTime.saveHistorySyncTime(ringAdapter);
    }
}
