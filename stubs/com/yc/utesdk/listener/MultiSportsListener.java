// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsModeInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;

import java.util.List;

public interface MultiSportsListener {
    void onMultiSportsSyncing();
    void onMultiSportsSyncSuccess(List<SportsDataInfo> list);
    void onMultiSportsSyncFail();
    void onMultiSportsRealData(SportsRealDataInfo info);
    void onMultiSportsStatus(boolean success, int status, int mode);
    void onQuerySportsMode(boolean success, int status, int mode);
    void onSetSportsModeList(boolean success);
    void onQuerySportsModeList(boolean success, int status, int count, List<SportsModeInfo> list);
    void onSportsLocation(boolean success, int status);
    void onSportStatusChange(int status, int mode);
}
