/*
 * Cycles a DeviceDetailFragment through three modes on each tap, with haptic feedback.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.View;

import com.selbedex.crabapple.base.BaseFragment;

public final class ModeCycleClickListener implements View.OnClickListener {
    public final DeviceDetailFragment fragment;

    public ModeCycleClickListener(DeviceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DeviceDetailFragment fragment = this.fragment;
        // The vibration happens even while a switch is in progress and the tap is then ignored.
        BaseFragment.vibrateShort(fragment);
        if (!fragment.isSwitching) {
            // The index wraps after the third mode, e.g. 2 goes to (2 + 1) % 3 = 0.
            fragment.selectMode((fragment.modeIndex + 1) % 3, true);
        }
    }
}
