package sdk

import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.ICallback

/** The SDK's disconnect result as the code the caller reads: 1 when the ring is disconnected. */
class SdkDisconnectCallback(private val callback: ICallback) : BCallback {
    override fun result(result: Boolean) = callback.result(if (result) 1 else 0)
}
