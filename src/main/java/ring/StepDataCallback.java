package ring;

/**
 * The app's form of the ring's step total.
 */
public interface StepDataCallback {
    void onStepData(float calories, int step, int distance);
}
