package app.devicesync

import io.reactivex.rxjava3.functions.BiPredicate

/**
 * Two network states count as the same when both connectivity and transport match.
 */
object NetworkStateComparer : BiPredicate<NetworkState, NetworkState> {
    override fun test(t1: NetworkState, t2: NetworkState): Boolean = t1 == t2
}
