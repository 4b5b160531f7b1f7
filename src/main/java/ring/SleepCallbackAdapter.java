package ring;

import com.obdevex.ringsdk.bean.SleepRecord;
import com.obdevex.ringsdk.callback.SleepDataCallback;

import java.util.List;

/**
 * Passes the SDK's sleep records on to the app's callback.
 */
public final class SleepCallbackAdapter implements SleepDataCallback {
    private final SleepDataCallback callback;

    public SleepCallbackAdapter(SleepDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void sleepData(List<SleepRecord> source) {
        callback.sleepData(source);
    }
}
