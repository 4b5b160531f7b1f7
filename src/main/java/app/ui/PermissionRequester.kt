package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.selbedex.crabapple.base.PermissionPreDialog

/**
 * Asks for runtime permissions through PermissionX, with PermissionPreDialog as the reason shown
 * before the system prompt.
 */
object PermissionRequester {

    fun interface PermissionCallback {
        fun onGranted()

        fun onDenied(deniedList: ArrayList<String>) {}

        /** Denied with "don't ask again": only the system settings can grant them now. */
        fun onPermanentDenied(deniedList: ArrayList<String>) {}
    }

    /** Scanning for and connecting to a ring or watch. */
    @JvmStatic
    fun bluetoothPermissions(): ArrayList<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayListOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

    @JvmStatic
    val bluetoothPermissions: List<String>
        get() = bluetoothPermissions()

    /** What device discovery needs. */
    @JvmStatic
    fun requiredPermissions(): ArrayList<String> = bluetoothPermissions()

    @JvmStatic
    fun hasPermissions(context: Context, permissions: List<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun hasAudioPermission(context: Context): Boolean =
        hasPermissions(context, listOf(Manifest.permission.RECORD_AUDIO))

    @JvmStatic
    fun isGranted(context: Context): Boolean = hasAudioPermission(context)

    /**
     * @param rationaleMsg shown with the permissions in the reason dialog
     * @param rationaleOnce true shows the reason dialog before the first system prompt as well
     */
    @JvmStatic
    fun request(
        activity: FragmentActivity,
        permissions: List<String>,
        rationaleMsg: String,
        callback: PermissionCallback,
        rationaleOnce: Boolean
    ) {
        if (hasPermissions(activity, permissions)) {
            callback.onGranted()
            return
        }
        val builder = PermissionX.init(activity).permissions(permissions)
        if (rationaleOnce) {
            builder.explainReasonBeforeRequest()
        }
        builder
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(PermissionPreDialog(deniedList))
            }
            .onForwardToSettings { _, deniedList ->
                callback.onPermanentDenied(ArrayList(deniedList))
            }
            .request { allGranted, _, deniedList ->
                if (allGranted) {
                    callback.onGranted()
                } else {
                    callback.onDenied(ArrayList(deniedList))
                }
            }
    }

    /** The same request under the name some callers use. */
    @JvmStatic
    fun requestPermissions(
        activity: FragmentActivity,
        permissions: List<String>,
        rationaleMsg: String,
        callback: PermissionCallback,
        rationaleOnce: Boolean
    ) = request(activity, permissions, rationaleMsg, callback, rationaleOnce)
}
