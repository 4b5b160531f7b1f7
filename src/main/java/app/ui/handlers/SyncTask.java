/*
 * Runs one of three deferred tasks picked by a case index, casting owner and extra as each case
 * needs. Case 0 ends loading on WatchFaceActivity: it hides the loader, installs a fresh pager
 * adapter and removes the given custom listener from the set in the BLE session's alarmListeners.
 * Case 1 turns a reminder settings map into a RemindConfig, copies it into
 * SedentaryReminderFragment, then refreshes the settings, timer, summary and pending schedule. Any
 * other index passes the list in extra to UteListenerManager.uterkfor.
 */
package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.crabapple.iot.activity.WatchFaceActivity;
import com.yc.utesdk.listener.WatchFaceCustomListener;
import com.selbedex.crabapple.iot.fragment.SedentaryReminderFragment;
import com.selbedex.crabapple.iot.model.RemindConfig;
import com.yc.utesdk.listener.UteListenerManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui3.WatchFacePagerAdapter;
import app.devicesync.HealthSyncManager;
import app.devicesync.UteSdkHub;
import kotlin.jvm.internal.Intrinsics;

public final class SyncTask implements Runnable {
    public final int caseIndex;
    public final Object extra;
    public final Object owner;

    /**
     * Argument order is owner, case index, extra; nothing checks that the objects fit the case, so
     * a mismatch fails at the casts in run.
     */
    public SyncTask(Object owner, int caseIndex, Object extra) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int i = this.caseIndex;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (i) {
            case 0:
                WatchFaceActivity watchFaceActivity = (WatchFaceActivity) owner;
                WatchFaceCustomListener watchFaceCustomListenerImpl = (WatchFaceCustomListener) extra;
                Intrinsics.checkNotNullParameter(watchFaceActivity, "this$0");
                Intrinsics.checkNotNullParameter(watchFaceCustomListenerImpl, "this$1");
                watchFaceActivity.hideLoading();
                // Each run replaces any earlier adapter with a new one, so the pager rebuilds its
                // pages.
                watchFaceActivity.viewPagerAdapter = new WatchFacePagerAdapter(watchFaceActivity);
                ViewPager2 viewPager2 = watchFaceActivity.getBinding().viewPager;
                WatchFacePagerAdapter watchFacePagerAdapter = watchFaceActivity.viewPagerAdapter;
                if (watchFacePagerAdapter != null) {
                    viewPager2.setAdapter(watchFacePagerAdapter);
                    HealthSyncManager.Companion companion2 = HealthSyncManager.Companion;
                    UteSdkHub uteSdkHub = companion2.getInstance().bleSession;
                    // Removes the listener from the session's set after use; when the set is null,
                    // the task still ends normally.
                    Set customListeners = uteSdkHub.alarmListeners;
                    if (customListeners != null) {
                        customListeners.remove(watchFaceCustomListenerImpl);
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                }
            case 1:
                SedentaryReminderFragment sedentaryReminderFragment = (SedentaryReminderFragment) extra;
                Intrinsics.checkNotNullParameter(sedentaryReminderFragment, "this$0");
                // In this case owner carries the data and extra carries the fragment; an owner
                // that is not a Map makes the task return without touching the fragment.
                Map map = owner instanceof Map ? (Map) owner : null;
                if (map != null) {
                    // The switch may arrive as a string or as a number
                    Object remindSwitch = map.get("remindSwitch");
                    // Example: remindSwitch given as Integer 1 or as Double 1.0 both become "1", a
                    // String passes unchanged, and anything else or a missing key gives "0".
                    String switchValue = remindSwitch instanceof String ? (String) remindSwitch
                            : remindSwitch instanceof Number ? String.valueOf(((Number) remindSwitch).intValue()) : "0";
                    Object fromTimeHour = map.get("fromTimeHour");
                    // Missing or non-numeric time fields default to 0, so an empty map gives 00:00
                    // to 00:00; intValue truncates fractions, turning 8.9 into 8.
                    int fromHour = fromTimeHour instanceof Number ? ((Number) fromTimeHour).intValue() : 0;
                    Object fromTimeMinute = map.get("fromTimeMinute");
                    int fromMinute = fromTimeMinute instanceof Number ? ((Number) fromTimeMinute).intValue() : 0;
                    Object toTimeHour = map.get("toTimeHour");
                    int toHour = toTimeHour instanceof Number ? ((Number) toTimeHour).intValue() : 0;
                    Object toTimeMinute = map.get("toTimeMinute");
                    int toMinute = toTimeMinute instanceof Number ? ((Number) toTimeMinute).intValue() : 0;
                    Object remindIntervalValue = map.get("remind_interval");
                    // The interval key is read as remind_interval, unlike the camelCase time keys;
                    // when it is absent or not a number it defaults to 60.
                    int interval = remindIntervalValue instanceof Number ? ((Number) remindIntervalValue).intValue() : 60;
                    RemindConfig remindConfig = new RemindConfig(switchValue, fromHour, fromMinute, toHour, toMinute, interval);
                    // Only the exact string "1" enables the reminder; "true" or "01" leave it off.
                    sedentaryReminderFragment.remindEnabled = Intrinsics.areEqual(remindConfig.getRemindSwitch(), "1");
                    sedentaryReminderFragment.fromTimeHour = remindConfig.getFromTimeHour();
                    sedentaryReminderFragment.fromTimeMinute = remindConfig.getFromTimeMinute();
                    sedentaryReminderFragment.toTimeHour = remindConfig.getToTimeHour();
                    sedentaryReminderFragment.toTimeMinute = remindConfig.getToTimeMinute();
                    Integer remindInterval = remindConfig.getRemindInterval();
                    // A zero or negative interval is replaced by 60: remind_interval -5 gives 60,
                    // while 30 stays 30.
                    sedentaryReminderFragment.remindInterval = remindInterval.intValue() > 0 ? remindInterval.intValue() : 60;
                    sedentaryReminderFragment.applySettings();
                    // Restarts the timer only when one already exists, so loading settings never
                    // starts a new timer.
                    if (sedentaryReminderFragment.timer != null) {
                        sedentaryReminderFragment.restartTimer();
                    }
                    sedentaryReminderFragment.updateSummary();
                    // When pendingUpdate is set, a schedule is rebuilt from the fields just copied
                    // and kept in pendingSchedule.
                    if (sedentaryReminderFragment.pendingUpdate) {
                        sedentaryReminderFragment.pendingSchedule = sedentaryReminderFragment.buildSchedule();
                    }
                    map.toString();
                    remindConfig.toString();
                    return;
                }
                return;
            // Default case: owner must be a UteListenerManager and extra a List, otherwise the
            // casts throw.
            default:
                ((UteListenerManager) owner).uterkfor((List) extra);
                return;
        }
    }
}
