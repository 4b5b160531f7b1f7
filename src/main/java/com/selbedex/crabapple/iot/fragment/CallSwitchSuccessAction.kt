package com.selbedex.crabapple.iot.fragment

import com.selbedex.crabapple.iot.model.MessageReminderConfig

/**
 * After a successful save the saved config becomes the fragment's current one.
 */
internal class CallSwitchSuccessAction(
    private val fragment: ReminderManageFragment,
    private val config: MessageReminderConfig
) : () -> Unit {
    override fun invoke() {
        fragment.hideLoading()
        fragment.messageConfig = config
    }
}
