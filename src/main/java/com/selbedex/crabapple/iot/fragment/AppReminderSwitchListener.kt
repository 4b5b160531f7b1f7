/*
 * Reacts to the app-message reminder switch by saving appMessageReminder as 1 or 0 in a copy of
 * the fragment's message config and telling the device. Turning it on first requires notification
 * listener access. Without access, the permission dialog opens and the switch is redrawn from the
 * unchanged config.
 */
package com.selbedex.crabapple.iot.fragment

import android.widget.CompoundButton
import com.selbedex.crabapple.iot.notification.NotificationAccessHelper
import device.sync.DeviceHub

internal class AppReminderSwitchListener(private val fragment: ReminderManageFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val f = fragment
        // Changes made while a save is running or while isUpdatingAppUi is set are dropped.
        if (f.isSaving || f.isUpdatingAppUi) return

        if (isChecked) {
            val context = f.requireContext()
            val listenerEnabled = NotificationAccessHelper.isNotificationListenerEnabled(context)
            if (!listenerEnabled) {
                f.showNotificationPermissionDialog()
                f.updateAppSwitch(f.messageConfig)
                return
            }
        }

        val config = f.messageConfig

        val updatedConfig = config.copy(appMessageReminder = if (isChecked) {1} else {0})
        val target = f
        target.updateAppSwitch(updatedConfig)
        target.showLoading(null)
        // The device call happens before the save and is skipped when no device is registered for
        // deviceType.
        DeviceHub.getInstance().devices[target.deviceType]?.setAppReminderEnabled(isChecked)

        val onSuccessAction = CallSwitchSuccessAction(f, updatedConfig)
        // The failure action gets the old config, while the success action gets the updated one.
        val onFailureAction = CallSwitchFailureAction(f, config)
        f.saveMessageConfig(updatedConfig, disableSwitchesOnFailure = false,
            onSuccess = onSuccessAction,
            onFailure = onFailureAction)
    }
}
