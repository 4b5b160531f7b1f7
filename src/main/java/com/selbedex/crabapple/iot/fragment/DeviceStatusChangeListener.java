/*
 * Declares an implementation of DeviceStatusView.StatusChangeListener with no members of its own.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.view.DeviceStatusView;

public final class DeviceStatusChangeListener
        implements DeviceStatusView.StatusChangeListener {
}
