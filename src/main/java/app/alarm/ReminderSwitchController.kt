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
}
