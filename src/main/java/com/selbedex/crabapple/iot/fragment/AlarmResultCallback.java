/*
 * Handles each device reply to an alarm send, either chaining the next alarm of a batch or
 * finishing a single send. AlarmFragment.pendingCount carries batch progress and hasSendError
 * records any failed reply. The final outcome goes to AlarmSetCompleteRunnable or
 * AlarmResultRunnable on the main thread.
 */
package com.selbedex.crabapple.iot.fragment;

import android.app.Activity;

import device.sync.ResultCallback;

public final class AlarmResultCallback implements ResultCallback<Boolean> {
    public final AlarmFragment fragment;
    public final boolean enable;

    public AlarmResultCallback(AlarmFragment fragment, boolean enable) {
        this.fragment = fragment;
        this.enable = enable;
    }

    @Override
    public final void onResult(Boolean o) {
        boolean success = (Boolean) o;
        AlarmFragment alarmFragment = this.fragment;
        if (!success) {
            // This callback only ever sets the flag to true, so one failed reply marks the whole
            // batch.
            alarmFragment.hasSendError = true;
        }
        int pendingCount = alarmFragment.pendingCount;
        boolean enable = this.enable;
        // Worked trace with 3 alarms and pendingCount 3: the first reply drops it to 2 and sends
        // index 3-2=1, the next drops it to 1 and sends index 2, and the last reaches 0 and
        // completes.
        if (pendingCount > 0) {
            pendingCount--;
            alarmFragment.pendingCount = pendingCount;
            if (pendingCount == 0) {
                // getActivity returns null once the fragment is detached, and then no UI update
                // runs.
                Activity activity = alarmFragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new AlarmSetCompleteRunnable(alarmFragment, enable));
                }
            } else {
                // The batch's next alarm goes once this one has its reply (sendAllAlarms).
                alarmFragment.sendAlarmToDevice(alarmFragment.batchOpType,
                        alarmFragment.alarms.get(alarmFragment.alarms.size() - pendingCount), enable);
            }
        } else {
            // A pendingCount of 0 means a single send that is not part of a batch.
            Activity activity = alarmFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new AlarmResultRunnable(enable, alarmFragment, success));
            }
        }
    }
}
