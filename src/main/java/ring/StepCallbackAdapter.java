package ring;

/**
 * Hands the SDK's step total to the app's StepDataCallback, in its argument order.
 */
public final class StepCallbackAdapter implements com.obdevex.ringsdk.callback.StepDataCallback {
    private final StepDataCallback callback;

    public StepCallbackAdapter(StepDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStepDataCallback(int step, float calory, int distance) {
        callback.onStepData(calory, step, distance);
    }
}
