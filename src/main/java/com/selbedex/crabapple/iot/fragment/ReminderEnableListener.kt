/*
 * Handles the call reminder switch. It stores callReminder as 1 or 0 in a copy of the message
 * config, updates the switch, and saves the config, with switches disabled if the save fails.
 * Turning it on needs notification listener access; without it the permission dialog is posted and
 * nothing is saved. With access, it checks the phone state, call log and contacts permissions,
 * plus ANSWER_PHONE_CALLS from API 28, and posts a request for any that are missing.
 */
package com.selbedex.crabapple.iot.fragment

import android.os.Build
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.selbedex.crabapple.iot.notification.NotificationAccessHelper

internal class ReminderEnableListener(private val fragment: ReminderManageFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val f = fragment
        // Changes made while a save is running or while isUpdatingCallUi is set are ignored.
        if (f.isSaving || f.isUpdatingCallUi) return

        if (isChecked) {
            val context = f.requireContext()
            val listenerEnabled = NotificationAccessHelper.isNotificationListenerEnabled(context)
            if (!listenerEnabled) {
                val view = f.view
                // The dialog is posted to the view's queue and the switch is not reset here. If
                // the view is gone, nothing is shown.
                val dlg = Runnable { f.showNotificationPermissionDialog() }
                view?.post(dlg)
                return
            }
        }

        val config = f.messageConfig
        val updatedConfig = config.copy(callReminder = if (isChecked) {1} else {0})
        f.updateCallSwitch(updatedConfig)

        if (isChecked) {
            val ctx = f.activity
            if (ctx != null) {
                val activity = ctx as FragmentActivity
                val permissions = mutableListOf(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.READ_CONTACTS)
                if (28 <= Build.VERSION.SDK_INT) {
                    permissions.add(android.Manifest.permission.ANSWER_PHONE_CALLS)
                }

                val missing = ArrayList<String>()
                for (permission in permissions) {
                    val check = ContextCompat.checkSelfPermission(activity, permission)
                    // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as
                    // missing.
                    if (check != 0) {
                        missing.add(permission)
                    }
                }

                // The request runs later on the view, and the save below goes ahead whether or not
                // the permissions are granted.
                if (missing.isNotEmpty()) {
                    val view = f.view
                    val dlg = ReminderPermissionRequestTask(f, activity, missing)
                    view?.post(dlg)
                }
            }
        }

        val onSuccessAction = MessageConfigAssignAction(f, updatedConfig)
        val onFailureAction = MessageConfigRestoreAction(f, config)
        f.saveMessageConfig(updatedConfig, disableSwitchesOnFailure = true,
            onSuccess = onSuccessAction,
            onFailure = onFailureAction)
    }
}
