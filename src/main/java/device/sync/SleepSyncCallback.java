/*
 * Reports a sleep sync's progress, its failure, or its success with the list of sleep records.
 */
package device.sync;

import com.selbedex.crabapple.iot.sdk.model.CommonSleepData;

import java.util.List;

public interface SleepSyncCallback {
    void onSleepSyncFail();
    void onSleepSyncSuccess(List<CommonSleepData> sleepDataList);
    void onSleepSyncing();
}
