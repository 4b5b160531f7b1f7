/*
 * Handles the device reply after a new heart-rate interval is sent. It hides loading, then on
 * success stores the interval and relabels the row, and on failure shows a toast.
 */
package com.selbedex.crabapple.iot.fragment;

import app.ui3.BraceletAdapter;
import device.sync.ResultCallback;

public final class BraceletHeartRateCallback implements ResultCallback {
    public final BraceletFragment fragment;
    public final int interval;
    public final String intervalText;

    public BraceletHeartRateCallback(BraceletFragment fragment, int interval, String intervalText) {
        this.fragment = fragment;
        this.interval = interval;
        this.intervalText = intervalText;
    }

    @Override
    public final void onResult(Object o) {
        boolean success = (Boolean) o;
        this.fragment.hideLoading();
        if (success) {
            // The fragment's value changes only after the device confirms, so on failure the old
            // interval and label stay.
            this.fragment.heartRateInterval = this.interval;
            BraceletAdapter adapter = this.fragment.braceletAdapter;
            if (adapter != null) {
                // If the adapter does not exist yet, the row is not updated, but the stored
                // interval still changes.
                adapter.updateItem("heart_rate_interval", new StringFieldSetter(this.intervalText));
            }
        } else {
            this.fragment.showToast("设置失败");
        }
    }
}
