package device.sync

import android.bluetooth.BluetoothManager
import android.content.Context
import app.device.sdk.RingDeviceController
import app.device.sdk.WatchConnectionManager
import app.ui.MmkvHolder
import com.selbedex.crabapple.iot.model.DeviceType
import com.selbedex.crabapple.iot.sdk.impl.RingAdapter

/**
 * The one hub over the device SDKs: one DeviceSdkAdapter per device type, the device the user has
 * selected, and the listeners that hear about it. Sync and connection events of every SDK are
 * forwarded only while they concern the selected device (matchesAddress).
 */
class DeviceHub private constructor() {

    /** Why a connection is made: to bind a new device or to reconnect a signed-in user's device. */
    enum class Mode { BIND, LOGIN }

    /** The SDK adapter of each device type, each initialised by MyApplication at start. */
    @JvmField
    val managers: MutableMap<DeviceType, DeviceSdkAdapter> = linkedMapOf(
        DeviceType.SMART_RING to RingAdapter(),
        DeviceType.SMART_BRACELET to RingDeviceController(),
        DeviceType.SMART_WATCH to WatchConnectionManager()
    )

    val devices: Map<DeviceType, DeviceSdkAdapter>
        get() = managers

    /** Type and address of the device the user works with now. */
    @JvmField
    var currentType: DeviceType? = null

    @JvmField
    var currentDeviceId: String? = null

    @JvmField
    var deviceModel: String? = null

    @JvmField
    val listeners: MutableSet<DeviceDataListener> = LinkedHashSet()

    /** The listeners as the dispatchers hold them: a live list, each dispatch going to those registered at that moment. */
    private val liveListeners: List<DeviceDataListener> = object : AbstractList<DeviceDataListener>() {
        override val size: Int get() = listeners.size
        override fun get(index: Int): DeviceDataListener = listeners.elementAt(index)
        override fun iterator(): Iterator<DeviceDataListener> = listeners.toList().iterator()
    }

    val deviceType: DeviceType?
        get() = currentType

    /** Address and model name of the selected device (read by the AI chat with the device). */
    val macAddress: String?
        get() = currentAddress()

    val deviceName: String?
        get() = deviceModel

    /** The SDK adapter of the selected device; AddBluetoothDeviceActivity also sets it while binding. */
    @JvmField
    var currentManager: DeviceSdkAdapter? = null

    val currentDevice: DeviceSdkAdapter?
        get() = currentManager

    fun currentAddress(): String? = currentDeviceId ?: currentManager?.deviceAddress

    /** The address of the last device connected for the user, kept across starts. */
    var defaultAddress: String?
        get() = MmkvHolder.mmkv.getString(KEY_DEFAULT_ADDRESS, null)
        set(value) {
            MmkvHolder.mmkv.putString(KEY_DEFAULT_ADDRESS, value)
        }

    fun addListener(listener: DeviceDataListener) {
        listeners.add(listener)
    }

    fun setConnectionStateListener(listener: DeviceDataListener) {
        addListener(listener)
    }

    fun isBluetoothEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter?.isEnabled == true
    }

    /** Whether the given device (null: the selected one) is connected. */
    @JvmOverloads
    fun isConnected(address: String? = null): Boolean {
        val target = address ?: currentAddress() ?: return false
        return managers.values.any { it.isConnected(target) }
    }

    fun isDeviceConnected(address: String?): Boolean = isConnected(address)

    /** Addresses of the user's devices: the selected one and the one reconnected at start. */
    val addresses: List<String>
        get() = listOfNotNull(currentAddress(), defaultAddress).distinct()

    /** Notification reminders go out only while the selected device is connected. */
    fun isManagerReady(): Boolean = isConnected()

    /** Sends a message reminder (a call one for package "com.android.call") to the device, if it is connected. */
    fun sendReminder(address: String, packageName: String, title: String, content: String) {
        getDevice(address)?.takeIf { it.isConnected(address) }?.setDeviceConfig(packageName, title, content)
    }

    /** The SDK adapter that holds the given device, or the selected one's. */
    fun getDevice(address: String): DeviceSdkAdapter? =
        managers.values.firstOrNull { it.deviceAddress == address } ?: currentManager

    /** Selects the device and wires every SDK's events, gated on the selection, to the listeners. */
    fun prepareDevice(address: String, type: DeviceType?) {
        currentType = type ?: MmkvHolder.mmkv.getString(KEY_TYPE_PREFIX + address, null)?.let { DeviceType.valueOf(it) } ?: currentType
        currentManager = currentType?.let { managers[it] }
        defaultType = currentType
        currentDeviceId = address
        for (manager in managers.values) {
            manager.setDataDispatcher(DeviceDataDispatcher(manager, this, liveListeners))
        }
    }

    @JvmOverloads
    fun connect(address: String, type: DeviceType?, mode: Mode = Mode.LOGIN) {
        prepareDevice(address, type)
        if (mode == Mode.LOGIN) {
            defaultAddress = address
        }
        currentType?.let { managers[it] }?.connect(address)
    }

    fun connectDevice(address: String, type: DeviceType?, mode: Mode) = connect(address, type, mode)

    /**
     * The device tab's removal of a bound device (DeviceAddDialogAction, once connectDevice has selected it and its
     * listener waits for the link to drop): the listeners are wired again, and a linked device is unbound through
     * its SDK, after which the link drops; one not linked is connected, so that a retry can unbind it.
     */
    fun connect(address: String) {
        prepareDevice(address, null)
        val manager = currentManager ?: return
        if (manager.isConnected(address)) manager.unbindDevice() else manager.connect(address)
    }

    /** Remembers the device type of an address, so a later connect by address alone finds its SDK. */
    fun saveDeviceType(address: String, type: DeviceType) {
        deviceTypes[address] = type
        MmkvHolder.mmkv.putString(KEY_TYPE_PREFIX + address, type.name)
    }

    /** Device types remembered this run, by address. */
    @JvmField
    val deviceTypes: MutableMap<String, DeviceType> = HashMap()

    /** The type of the last device selected, used when an address has no remembered type. */
    @JvmField
    var defaultType: DeviceType? = null

    /** Whether the address is the user's device (the selected one or the one reconnected at start). */
    fun isBound(address: String): Boolean = address == currentDeviceId || address == defaultAddress

    fun unbind(address: String) = removeDevice(address)

    /** Drops the link to the given device (null: the selected one). */
    @JvmOverloads
    fun disconnect(address: String? = null) {
        val target = address ?: currentAddress()
        for (manager in managers.values) {
            if (target == null || manager.deviceAddress == target) {
                manager.disconnect()
            }
        }
    }

    fun stopConnecting(address: String?) = disconnect(address)

    /** The user removed the device: it is no longer selected nor reconnected at start. */
    fun removeDevice(imei: String) {
        if (currentDeviceId == imei) {
            disconnect(imei)
            currentDeviceId = null
            currentType = null
            currentManager = null
        }
        if (defaultAddress == imei) {
            defaultAddress = null
        }
    }

    /** Signing out: every SDK lets go of its device. */
    fun close() {
        for (manager in managers.values) {
            manager.disconnect()
            manager.release()
        }
        currentType = null
        currentManager = null
        currentDeviceId = null
    }

    fun setStepSyncListener(listener: StepSyncCallback) {
        for (manager in managers.values) manager.setStepSyncListener(StepSyncListener(manager, this, listener))
    }

    fun setSleepSyncListener(listener: SleepSyncCallback) {
        for (manager in managers.values) manager.setSleepSyncListener(SleepSyncListener(manager, this, listener))
    }

    fun setHeartRateListener(listener: HeartRateSyncCallback) {
        for (manager in managers.values) manager.setHeartRateSyncListener(HeartRateSyncListener(manager, this, listener))
    }

    fun setOxygenListener(listener: OxygenSyncCallback) {
        for (manager in managers.values) manager.setOxygenSyncListener(OxygenSyncListener(manager, this, listener))
    }

    fun setTemperatureListener(listener: TemperatureCallback) {
        for (manager in managers.values) manager.setTemperatureSyncListener(TemperatureSyncListener(manager, this, listener))
    }

    /** Per listener, the address-gated wrappers handed to each SDK adapter. */
    private val batteryListeners = HashMap<BatteryLevelListener, List<Pair<DeviceSdkAdapter, AddressGatedConnectionListener>>>()

    /** Battery levels of the selected device, from every SDK adapter. */
    fun addRealTimeParamListener(listener: BatteryLevelListener) {
        val gated = managers.values.map { it to AddressGatedConnectionListener(this, it, listener) }
        batteryListeners[listener] = gated
        for ((manager, wrapper) in gated) manager.setConnectionListener(wrapper)
    }

    fun removeRealTimeParamListener(listener: BatteryLevelListener) {
        val gated = batteryListeners.remove(listener) ?: return
        for ((manager, wrapper) in gated) manager.removeScanListener(wrapper)
    }

    fun setBloodPressureListener(listener: BloodPressureListener) {
        for (manager in managers.values) manager.setBloodPressureSyncListener(BloodPressureSyncListener(manager, this, listener))
    }

    companion object {
        private const val KEY_DEFAULT_ADDRESS = "default_device_address"
        private const val KEY_TYPE_PREFIX = "device_type_"

        /** The companion, under the name the Java callers read it by. */
        @JvmField
        val INSTANCE: Companion = this

        @JvmStatic
        fun getManager(): DeviceHub = getInstance()

        /** The hub, as the Java callers fetch it (instance.get()). */
        @JvmField
        val instance: java.util.function.Supplier<DeviceHub> = java.util.function.Supplier { getInstance() }

        private val lazyInstance: DeviceHub by lazy { DeviceHub() }

        @JvmStatic
        fun getInstance(): DeviceHub = lazyInstance

        /** True when the address is the selected device's; SDK events for other devices are dropped. */
        @JvmStatic
        fun matchesAddress(hub: DeviceHub?, address: String?): Boolean =
            hub != null && address != null && address == hub.currentAddress()
    }
}
