// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

public interface WatchFaceOnlineListener {
    <T> void onWatchFaceParams(int status, T params);
    void onDeleteWatchFaceOnline(int status);
    void onWatchFaceOnlineMaxCount(int count);
    void onWatchFaceOnlineProgress(int progress);
    void onWatchFaceOnlineStatus(int status);
}
