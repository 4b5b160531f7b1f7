// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.CyweeSleepTimeInfo;
import com.yc.utesdk.bean.SleepInfo;

import java.util.List;

public interface SleepChangeListener {
    void onSleepSyncing();
    void onSleepSyncFail();
    void onSleepSyncSuccess(List<SleepInfo> list);
    <T> void onSleepAlarmClock(boolean success, int status, T info);
    void onCyweeSleepSyncSuccess(List<CyweeSleepTimeInfo> list);
}
