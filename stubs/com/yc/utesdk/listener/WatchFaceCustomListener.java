// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

public interface WatchFaceCustomListener {
    <T> void onWatchFaceParams(int status, T params);
    void onWatchFaceCustomProgress(int progress);
    void onWatchFaceCustomStatus(int status);
}
