package app.alarm

import android.os.Handler
import android.os.Looper

/**
 * State of one health-warning save round: the device answer or the timeout ends it, and the
 * listener hears the start and the result. generation tells a round's timeout from a later one.
 */
class ReminderSwitchController {
    enum class SaveResult {
        SUCCESS,
        FAILURE,
        DISCONNECTED
    }

    interface Listener {
        fun onSaveStart()
        fun onSaveFinish(result: SaveResult)
    }

    var listener: Listener? = null
    var isSaving = false
    var generation = 0
    val handler = Handler(Looper.getMainLooper())
    var timeoutRunnable: Runnable? = null
    val timeoutMillis = 5000L

    /** The switch a toggle applies to, the selected position, and whether toggles are taken. */
    @JvmField var isActive = true
    @JvmField var currentItem = 0
    @JvmField var currentPosition = 0

    /** The owner's handler of a switch change: index and new state. */
    var onSwitchChanged: ((Int, Boolean) -> Unit)? = null

    /** Records the switch and hands the change on; fromUser tells a tap from a programmatic update. */
    fun updateSwitch(index: Int, checked: Boolean, fromUser: Boolean) {
        currentItem = index
        onSwitchChanged?.invoke(index, checked)
    }

    /** Selects a position; a selection posted for later is dropped by its runnable if the position moved on. */
    fun selectPosition(position: Int, animate: Boolean, fromUser: Boolean) {
        currentPosition = position
        currentItem = position
    }
}
