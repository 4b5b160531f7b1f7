package app.dispatch

import android.view.ViewGroup
import app.ui3.RecordAdapter
import app.ui3.RecordPlayTouchAreaExpander
import com.selbedex.crabapple.databinding.ItemFlashRecordBinding

/**
 * One Runnable type serves several deferred actions. Target and payload are cast per kind, so a
 * mismatched pair throws ClassCastException when run, not when constructed. (The other kinds were
 * R8-merged calls into library internals that no served artifact has; only kind 1 is ever posted.)
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int,
    val payload: Any,
) : Runnable {
    override fun run() {
        // kind selects which deferred action runs on target with payload
        when (kind) {
            1 -> (target as RecordAdapter).let { action ->
                val btnPlay = payload as ItemFlashRecordBinding
                // Converts 16 dp to pixels, rounded to nearest; at density 2.75 this gives 44.5,
                // so 44.
                val extendedPadding = (16f * action.context.resources.displayMetrics.density + 0.5f).toInt()
                val parentView = btnPlay.btnPlay.parent as ViewGroup
                // Posted to the parent's queue, so the expansion runs after the current call
                // returns instead of inside it.
                parentView.post(RecordPlayTouchAreaExpander(extendedPadding, btnPlay.btnPlay, parentView))
            }
        }
    }
}
