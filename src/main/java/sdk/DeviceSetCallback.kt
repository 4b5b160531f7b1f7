package sdk

import com.obdevex.ringsdk.callback.BCallback

/** Result of a device operation (unbind, restart); passed on when a callback is given. */
class DeviceSetCallback(private val callback: BCallback?) : BCallback {
    override fun result(result: Boolean) {
        callback?.result(result)
    }
}
