// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateHourBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.HeartRateRestInfo;

import java.util.List;

public interface HeartRateChangeListener {
    void onHeartRateBestValue(HeartRateBestValueInfo info);
    void onHeartRateHourRestBestValue(HeartRateHourBestValueInfo info);
    void onHeartRateRealTime(HeartRateInfo info);
    void onHeartRateRest(HeartRateRestInfo info);
    void onHeartRateRestSyncFail();
    void onHeartRateRestSyncSuccess(List<HeartRateRestInfo> list);
    void onHeartRateRestSyncing();
    void onHeartRateStatus(boolean success, int status);
    void onHeartRateSyncFail();
    void onHeartRateSyncSuccess(List<HeartRateInfo> list);
    void onHeartRateSyncing();
}
