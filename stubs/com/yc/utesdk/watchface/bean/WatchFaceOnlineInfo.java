// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.watchface.bean;

import java.util.List;

public class WatchFaceOnlineInfo {
    public int flag;
    public List<WatchFaceOnlineOneInfo> watchFaceOnlineOneInfoList;

    public WatchFaceOnlineInfo() {
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<WatchFaceOnlineOneInfo> getWatchFaceOnlineOneInfoList() {
        return watchFaceOnlineOneInfoList;
    }

    public void setWatchFaceOnlineOneInfoList(List<WatchFaceOnlineOneInfo> watchFaceOnlineOneInfoList) {
        this.watchFaceOnlineOneInfoList = watchFaceOnlineOneInfoList;
    }
}
