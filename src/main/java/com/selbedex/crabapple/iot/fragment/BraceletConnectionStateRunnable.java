/*
 * Runnable that uses type to pick one of three queued actions, and casts target and payload
 * differently for each one. Type 0 applies a ConnectionState to a BraceletFragment. Type 1 hands a
 * MoodPressureFatigueInfo to UteListenerManager.uterkdo, and any other type hands it an
 * ElbpPpgDataInfo.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import com.yc.utesdk.bean.ElbpPpgDataInfo;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.listener.UteListenerManager;

import device.sync.ConnectionState;

public final class BraceletConnectionStateRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * The constructor takes (target, type, payload). A target or payload whose class does not
     * match the case for type fails with ClassCastException in run.
     */
    public BraceletConnectionStateRunnable(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ConnectionState state = (ConnectionState) this.target;
                BraceletFragment fragment = (BraceletFragment) this.payload;
                Intrinsics.checkNotNullParameter(state, "$state");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                switch (state) {
                    // Only STATE_CONNECTED also loads device settings and syncs status, and it
                    // does so after the fragment has shown the new state.
                    case STATE_CONNECTED: {
                        fragment.updateConnectionState(state);
                        fragment.loadDeviceSettings();
                        fragment.syncDeviceStatus();
                        break;
                    }
                    default: {
                        fragment.updateConnectionState(state);
                        break;
                    }
                }
                return;
            }
            case 1:
                ((UteListenerManager) this.target).uterkdo((MoodPressureFatigueInfo) this.payload);
                return;
            default:
                ((UteListenerManager) this.target).uterkdo((ElbpPpgDataInfo) this.payload);
                return;
        }
    }
}
