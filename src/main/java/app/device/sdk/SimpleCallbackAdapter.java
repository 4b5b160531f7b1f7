/*
 * Routes the SDK's generic callbacks to the ResultCallback stored in the controller's
 * callbackByKey under the same code.
 */
package app.device.sdk;

import com.yc.utesdk.listener.SimpleCallbackListener;
import device.sync.ResultCallback;

public final class SimpleCallbackAdapter implements SimpleCallbackListener {

    public final RingDeviceController owner;

    public SimpleCallbackAdapter(RingDeviceController ringDeviceController) {
        this.owner = ringDeviceController;
    }

    @Override // com.yc.utesdk.listener.SimpleCallbackListener
    public final void onSimpleCallback(boolean success, int code) {
        RingDeviceController ringDeviceController = this.owner;
        // Only code 13 is handled; other codes are ignored, and a missing callback for 13 is
        // skipped. The cast assumes the stored entry accepts a Boolean.
        if (code == 13) {
            ResultCallback<Boolean> deviceCallback = (ResultCallback<Boolean>) ringDeviceController.callbackByKey.get(13);
            if (deviceCallback != null) {
                deviceCallback.onResult(success);
            }
        }
    }
}
