/*
 * Stores a heart-rate measuring interval on the fragment and refreshes that row's label.
 */
package com.selbedex.crabapple.iot.fragment;

import app.ui3.BraceletAdapter;

public final class BraceletIntervalRunnable implements Runnable {
    public final BraceletFragment fragment;
    public final int interval;

    public BraceletIntervalRunnable(BraceletFragment fragment, int interval) {
        this.fragment = fragment;
        this.interval = interval;
    }

    @Override
    public final void run() {
        BraceletFragment braceletFragment = this.fragment;
        int interval = this.interval;
        // The value is clamped up to a minimum of 5, so 3 becomes 5 and 10 stays 10. There is no
        // upper bound.
        braceletFragment.heartRateInterval = interval >= 5 ? interval : 5;
        BraceletAdapter adapter = this.fragment.braceletAdapter;
        if (adapter != null) {
            // The field is stored first because BraceletConfigAction reads it when the adapter
            // runs the updater.
            adapter.updateItem("heart_rate_interval", new BraceletConfigAction(this.fragment));
        }
    }
}
