/*
 * Implements OxygenChangeListener with empty callbacks. It can be registered wherever a listener
 * is required while real-time readings, sync results, failures, progress and status changes are
 * all discarded.
 */
package com.selbedex.crabapple.iot.fragment;

import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.listener.OxygenChangeListener;

import java.util.List;

/**
 * Minimal OxygenChangeListener that performs no-op handling.
 */
public final class EmptyOxygenListener implements OxygenChangeListener {
    @Override
    public void onOxygenRealTime(OxygenInfo info) {
        // no-op
    }

    @Override
    public void onOxygenSyncSuccess(List<OxygenInfo> list) {
        // no-op
    }

    @Override
    public void onOxygenSyncFail() {
        // no-op
    }

    @Override
    public void onOxygenSyncing() {
        // no-op
    }

    /**
     * Both the boolean and the integer status values are ignored.
     */
    @Override
    public void onOxygenStatus(boolean z, int i) {
        // no-op
    }
}
