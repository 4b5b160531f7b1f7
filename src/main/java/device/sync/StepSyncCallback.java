/*
 * Reports a step sync's progress, its failure, or its success with calories, distance and steps.
 */
package device.sync;

public interface StepSyncCallback {
    void onStepSyncFail();
    void onStepSyncSuccess(float calories, float distance, int steps);
    void onStepSyncing();
}
