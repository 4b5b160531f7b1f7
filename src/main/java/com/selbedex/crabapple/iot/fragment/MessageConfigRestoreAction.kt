package com.selbedex.crabapple.iot.fragment

import app.ui.ToastUtils
import com.selbedex.crabapple.iot.model.MessageReminderConfig

/**
 * After a failed save the call switch goes back to the config from before the change.
 */
internal class MessageConfigRestoreAction(
    private val fragment: ReminderManageFragment,
    private val previousConfig: MessageReminderConfig
) : () -> Unit {
    override fun invoke() {
        fragment.updateCallSwitch(previousConfig)
        ToastUtils.show2("保存失败，请重试")
    }
}
