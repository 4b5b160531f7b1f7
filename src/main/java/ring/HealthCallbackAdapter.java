/*
 * Wraps one app-side HealthDataCallback and forwards both SDK events to it unchanged: onReceive
 * gets the same list and onFinish gets the same version.
 */
package ring;

import com.obdevex.ringsdk.bean.HealthDataBean;
import com.obdevex.ringsdk.callback.HealthDataCallback;

import java.util.List;

/**
 * Passes the SDK's health data on to the app's callback.
 */
public final class HealthCallbackAdapter implements HealthDataCallback {
    /**
     * Must be non-null, because every event dereferences it.
     */
    private final HealthDataCallback callback;

    public HealthCallbackAdapter(HealthDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(List<HealthDataBean> data) {
        callback.onReceive(data);
    }

    @Override
    public void onFinish(long version) {
        callback.onFinish(version);
    }
}
