package reminder

import app.alarm.ReminderSwitchController

/**
 * Ends the save round it was posted for when the device has not answered in time. A later round
 * has another generation and is left alone.
 */
class SaveTimeoutRunnable(
    private val generation: Int,
    private val controller: ReminderSwitchController
) : Runnable {
    override fun run() {
        if (controller.isSaving && controller.generation == generation) {
            controller.isSaving = false
            controller.timeoutRunnable = null
            controller.listener?.onSaveFinish(ReminderSwitchController.SaveResult.DISCONNECTED)
        }
    }
}
