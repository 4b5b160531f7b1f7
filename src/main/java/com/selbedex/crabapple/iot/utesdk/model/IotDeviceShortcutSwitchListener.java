/*
 * Callbacks for the outcome of a device shortcut switch and of its status, each with a success
 * flag and the support data.
 */
package com.selbedex.crabapple.iot.utesdk.model;

public interface IotDeviceShortcutSwitchListener {
    void onDeviceShortcutSwitch(boolean success, ShortcutSwitchSupportData shortcutSwitchSupportData);

    void onDeviceShortcutSwitchStatus(boolean success, ShortcutSwitchSupportData shortcutSwitchSupportData);
}
