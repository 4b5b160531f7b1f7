/*
 * Turns Android's default-network callbacks into an RxJava stream of NetworkState values. Each
 * subscription registers its own callback, emits the state once straight away, and then emits
 * again on every available, lost or capability event. It unregisters the callback when disposed.
 * Equal states can repeat, since nothing here filters them out.
 */
package app.devicesync

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.rxjava3.core.Observable

/**
 * The device's network state, as seen by the upload of stored health records.
 */
data class NetworkState(val isConnected: Boolean, val isWifi: Boolean)

/**
 * Emits the current network state on subscription and again on every change, until disposed.
 */
class NetworkMonitor(private val context: Context) {

    fun observeNetworkState(): Observable<NetworkState> = Observable.create { emitter ->
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                emitter.onNext(currentState(manager))
            }

            override fun onLost(network: Network) {
                emitter.onNext(currentState(manager))
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                emitter.onNext(currentState(manager))
            }
        }
        // Emitting before registering gives a subscriber a value even if no callback ever fires.
        emitter.onNext(currentState(manager))
        manager.registerDefaultNetworkCallback(callback)
        emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
    }

    private fun currentState(manager: ConnectivityManager): NetworkState {
        // Each event re-reads the active network rather than using the network passed in. When
        // there is no active network or no capabilities, the result is null and both flags come
        // out false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        val wifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        return NetworkState(connected, wifi)
    }
}
