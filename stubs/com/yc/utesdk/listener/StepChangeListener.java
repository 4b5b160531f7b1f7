// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.StepOneDayAllInfo;

import java.util.List;

public interface StepChangeListener {
    void onStepChange(StepOneDayAllInfo info);
    void onStepSyncing();
    void onStepSyncFail();
    void onStepSyncSuccess(List<StepOneDayAllInfo> list);
}
