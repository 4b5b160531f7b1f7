package sdk

import com.obdevex.ringsdk.bean.ExBluetoothDevice
import com.obdevex.ringsdk.callback.OnBluetoothSearchListener
import device.sync.DeviceSyncCallback

/** Hands the ring SDK's scan events on: each found device as (rssi, name, address). */
class SearchCallback(private val listener: DeviceSyncCallback) : OnBluetoothSearchListener {
    override fun start() = listener.onStart()

    override fun search(device: ExBluetoothDevice) =
        listener.onSyncResult(device.scanResult?.rssi ?: 0, device.name, device.address)

    override fun end() = listener.onSyncComplete()
}
