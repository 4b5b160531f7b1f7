package pedometer;

import com.obdevex.ringsdk.score.SportAlgorithm;

// Distance and calories of an hour's steps from the watch, by the app's step algorithm (the user's
// height and weight as saved in the profile). type: 1 running, 0 walking; both use the same stride.
public final class StepCalculator {

    public float calculateDistance(int steps, int type) {
        return SportAlgorithm.INSTANCE.Step2Distance(steps);
    }

    public float calculateCalories(int steps, int type) {
        return SportAlgorithm.INSTANCE.Step2Calorie(steps);
    }
}
