/*
 * Declares no members, so only the interface's own behaviour applies.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.view.DeviceStatusView;

public final class DeviceStatusViewListener implements DeviceStatusView.StatusChangeListener {
}
