// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.OxygenInfo;

import java.util.List;

public interface OxygenChangeListener {
    void onOxygenSyncing();
    void onOxygenSyncFail();
    void onOxygenSyncSuccess(List<OxygenInfo> list);
    void onOxygenRealTime(OxygenInfo info);
    void onOxygenStatus(boolean success, int status);
}
