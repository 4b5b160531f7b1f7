package app.ui.handlers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity
import com.selbedex.crabapple.iot.fragment.HealthHomeFragment
import device.sync.DeviceHub

// kind selects the target's type and the task that runs on it
class TaskRunnable(
    val kind: Int,
    val target: Any,
) : Runnable {
    /**
     * Each branch casts target to the type its kind expects; a mismatched pair throws
     * ClassCastException. (A third branch, an R8-merged call into ExoPlayer's DashMediaSource
     * internals, is not kept; only kinds 0 and 1 are posted.)
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as AddBluetoothDeviceActivity
                // still connecting and not connected yet: give up on this device
                if (activity.bindState == 3 && !activity.connectInProgress) {
                    activity.isReconnecting = true
                    val manager = DeviceHub.Companion.getInstance()
                    manager.disconnect(activity.deviceAddress)
                    activity.showDeviceNotConnected(activity.deviceName, activity.deviceAddress)
                }
            }
            1 -> {
                val fragment = target as HealthHomeFragment
                // A detached fragment has no context, so the check is skipped until a later run.
                if (fragment.isAdded) {
                    val ctx = fragment.context
                    if (ctx != null) {
                        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = cm.activeNetwork
                        // No active network gives null capabilities, which counts as no internet.
                        val caps = if (network != null) cm.getNetworkCapabilities(network) else null
                        val hasInternet = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                        // Only a change fires the callback, so repeated runs on a steady network
                        // stay quiet.
                        if (fragment.isNetworkConnected != hasInternet) {
                            fragment.isNetworkConnected = hasInternet
                            fragment.onNetworkStateChanged()
                        }
                    }
                }
            }
        }
    }
}
