package work.constraints

import androidx.work.impl.model.WorkSpec
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.work.impl.constraints.ConstraintsState as LibraryConstraintsState

/**
 * The body that launchConstraintTracking starts: follows the trackers that constrain the work spec
 * and tells the listener each new state, the first unmet constraint or unconstrained.
 */
class ConstraintTrackingBlock(
    private val trackerList: ConstraintsTrackerList,
    private val workSpec: WorkSpec,
    private val listener: ConstraintListener,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flows = trackerList.trackers.filter { it.hasConstraint(workSpec) }.map { it.track() }
        combine(flows) { states ->
            val notMet = states.firstOrNull { it is LibraryConstraintsState.ConstraintsNotMet }
            if (notMet != null) {
                ConstraintsState.ConstraintsNotMet((notMet as LibraryConstraintsState.ConstraintsNotMet).reason)
            } else {
                ConstraintsState.UnconstrainedState.INSTANCE
            }
        }.distinctUntilChanged().collect { listener.onConstraintsStateChanged(workSpec, it) }
    }
}
