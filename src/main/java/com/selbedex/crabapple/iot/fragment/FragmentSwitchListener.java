/*
 * Checked-change listener that casts its target according to type and forwards each switch flip to
 * that object.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.CompoundButton;

import com.selbedex.crabapple.scan.ScanActivity;
import com.huawei.hms.hmsscankit.RemoteView;

public final class FragmentSwitchListener
        implements CompoundButton.OnCheckedChangeListener {

    public final int type;

    public final Object target;

    public FragmentSwitchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // 0: do-not-disturb switch; otherwise the scanner's flashlight toggle.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (type) {
            case 0 -> {
                DoNotDisturbFragment fragment = (DoNotDisturbFragment) target;
                fragment.onSwitchChanged(isChecked);
            }
            default -> {
                ScanActivity activity = (ScanActivity) target;
                // remoteView may be null, in which case no light toggle happens, but
                // updateLightState still runs; isChecked is not passed on in this branch.
                final RemoteView remoteView = activity.remoteView;
                if (remoteView != null) {
                    remoteView.switchLight();
                }
                activity.updateLightState();
            }
        }
    }
}
