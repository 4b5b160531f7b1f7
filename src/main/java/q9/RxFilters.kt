package q9

import app.devicesync.NetworkState
import io.reactivex.rxjava3.functions.Predicate

/**
 * Filters used in Rx pipelines.
 */
object RxFilters {
    /** Passes only states with a usable network. */
    @JvmField
    val networkAvailable: Predicate<NetworkState> = Predicate { it.isConnected }
}
