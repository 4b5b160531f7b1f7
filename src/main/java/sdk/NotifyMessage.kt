package sdk

import com.obdevex.ringsdk.callback.BCallback

/** One app message forwarded to the ring; the ring answers with a notification vibration. */
class NotifyMessage(val packageName: String?, val title: String?, val content: String?) : BCallback {
    override fun result(result: Boolean) {
    }
}
