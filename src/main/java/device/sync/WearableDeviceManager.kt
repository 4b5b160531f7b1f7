package device.sync

/**
 * The user's wearables as the alarm and reminder screens see them: the addresses the device hub
 * knows (the selected device and the one reconnected at start) and the primary device's IMEI.
 */
class WearableDeviceManager private constructor() {

    /** Addresses of the user's devices, as a fresh list. */
    val devices: ArrayList<String>
        get() = ArrayList(DeviceHub.getInstance().addresses)

    /** The selected device, which the screens treat as the primary one when none is marked. */
    @JvmField
    var primaryImei: String? = null

    companion object {
        private val lazyInstance: WearableDeviceManager by lazy { WearableDeviceManager() }

        @JvmStatic
        fun getInstance(): WearableDeviceManager =
            lazyInstance.also { it.primaryImei = DeviceHub.getInstance().currentDeviceId }
    }
}
