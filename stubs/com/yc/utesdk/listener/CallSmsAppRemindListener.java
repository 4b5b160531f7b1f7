// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

public interface CallSmsAppRemindListener {
    void onCallRemindStatus(boolean success, int status);
    void onQueryRemindDisplay(boolean display);
    void onSmsAppRemindStatus(boolean success, int status);
}
