/*
 * Forwards notification content as reminders to devices managed by DeviceHub, filtered by the
 * per-address settings in MessageReminderCache. A single shared instance, reached through
 * provider, keeps the call state. onNotificationPosted and onNotificationContent feed caller text
 * into handleIncomingText. That method extracts a number, swaps in a contact name when one is
 * found, drops repeats within three seconds and sends a call reminder to the primary device.
 * onNotificationRemoved ends the call by cancelling pending lookups and, with removals under a
 * second apart ignored, the call reminder on connected devices. Static helpers cover app message
 * reminders, quiet hours and pushing the message-reminder flag to devices.
 */
package com.selbedex.crabapple.iot.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.alarm.PrimaryDeviceHelper;
import app.callbacks.DelayedActionRunnable;
import androidx.core.content.ContextCompat;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import app.ui.MmkvHolder;


import com.selbedex.crabapple.iot.fragment.ReminderManageFragment;
import com.selbedex.crabapple.iot.util.MessageReminderCache;
import com.tencent.mmkv.MMKV;

import device.sync.DeviceSdkAdapter;
import device.sync.DeviceHub;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import lookup.LookupRunnable;

import paths.FileNameBuilder;


public final class NotificationReminder {
    /**
     * Holder for the lazily created singleton; obtain the object through provider.getInstance() so
     * all callers share the same call state.
     */
    public static final InstanceProvider provider = new InstanceProvider();

    /**
     * volatile so the double-checked locking in getInstance hands a fully built object to other
     * threads.
     */
    public static volatile NotificationReminder instance;
    /**
     * handleIncomingText looks up contact names only while this is set; when it is null the raw
     * number is sent unchanged and lastCallerName is not updated.
     */
    public Context appContext;
    public boolean enabled;
    /**
     * Set when a call reminder is sent and cleared by onNotificationRemoved; while true,
     * lastCallerName is kept across new notifications.
     */
    public boolean pendingCall;
    /**
     * Time of the last call end handled; removals within 1000 ms of it are ignored.
     */
    public long lastCallTime;
    /**
     * lastText and lastTextTime hold the label last sent and when, for the three-second repeat
     * filter.
     */
    public String lastText = "";
    public long lastTextTime;
    /**
     * Number remembered from an earlier notification of the same call, used when later text
     * carries no number.
     */
    public String lastCallerName = "";
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread and must be removed
     * through this same handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most one delayed task is queued; every path that replaces or cancels it clears this field
     * first.
     */
    public DelayedActionRunnable pendingTask;
    public NotificationForwardReceiver listener;

    /**
     * Extracts a phone number from free text in three tiers. It first tries an 11-digit number
     * starting with 1 and a second digit from 3 to 9. Next comes a run of at least eight digits,
     * spaces and dashes that starts and ends with a digit, with an optional leading plus and the
     * separators then removed. Last is the first whitespace-separated token. "Call 13812345678
     * now" gives "13812345678", "+44 20 7946 0958" gives "+442079460958", "Unknown caller" gives
     * "Unknown", and blank input gives "".
     */
    public static String normalizePhoneNumber(String s) {
        String trimmed = StringsKt.trim(s).toString();
        String fallback = "";
        String result;
        if (trimmed.length() != 0) {
            // Mainland mobile number first
            Pattern mobilePattern = Pattern.compile("1[3-9]\\d{9}");
            Intrinsics.checkNotNullExpressionValue(mobilePattern, "compile(...)");
            Matcher mobileMatcher = mobilePattern.matcher(trimmed);
            Intrinsics.checkNotNullExpressionValue(mobileMatcher, "matcher(...)");
            MatchResult mobileMatch = new Regex(mobilePattern.pattern()).find(trimmed, 0);
            if (mobileMatch != null) {
                result = mobileMatch.getValue();
                Intrinsics.checkNotNullExpressionValue(result, "group(...)");
            } else {
                // Any longer digit run, possibly with spaces or dashes
                Pattern loosePattern = Pattern.compile("\\+?\\d[\\d\\s\\-]{6,}\\d");
                Intrinsics.checkNotNullExpressionValue(loosePattern, "compile(...)");
                Matcher looseMatcher = loosePattern.matcher(trimmed);
                Intrinsics.checkNotNullExpressionValue(looseMatcher, "matcher(...)");
                MatchResult looseMatch = new Regex(loosePattern.pattern()).find(trimmed, 0);
                if (looseMatch != null) {
                    String found = looseMatch.getValue();
                    Intrinsics.checkNotNullExpressionValue(found, "group(...)");
                    Pattern separators = Pattern.compile("[\\s-]");
                    Intrinsics.checkNotNullExpressionValue(separators, "compile(...)");
                    result = separators.matcher(found).replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(result, "replaceAll(...)");
                } else {
                    // Otherwise the first whitespace-separated token
                    result = (String) CollectionsKt.firstOrNull(new Regex("\\s+").split(trimmed, 0));
                    if (result == null) {
                        result = "";
                    }
                }
            }
        } else {
            result = "";
        }
        // A blank result is replaced by the input stripped of spaces and dashes when the input
        // holds only digits, spaces, dashes and an optional leading plus, and by "" otherwise.
        if (StringsKt.isBlank(result)) {
            String input = StringsKt.trim(s).toString();
            Pattern digitsOnly = Pattern.compile("^\\+?[\\d\\s\\-]+$");
            Intrinsics.checkNotNullExpressionValue(digitsOnly, "compile(...)");
            Intrinsics.checkNotNullParameter(input, "input");
            if (digitsOnly.matcher(input).matches()) {
                Pattern separators = Pattern.compile("[\\s-]");
                Intrinsics.checkNotNullExpressionValue(separators, "compile(...)");
                fallback = separators.matcher(input).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(fallback, "replaceAll(...)");
            }
            result = fallback;
        }
        return result;
    }

    /**
     * Sends an app notification as a reminder to the primary device, and only when that device's
     * settings enable app message reminders and the given package. With no primary device found,
     * normalizePrimaryDevice is called and nothing is sent.
     */
    public static void sendMessageReminder(String packageName, String title, String content) {
        String address = PrimaryDeviceHelper.findPrimaryDevice();
        if (address == null) {
            PrimaryDeviceHelper.normalizePrimaryDevice();
            return;
        }
        int code = ReminderManageFragment.defaultCode;
        String normalized = ReminderManageFragment.MacAddressUtil.normalizeAddress(address);
        if (!MessageReminderCache.getConfig(normalized).isAppMessageReminderEnabled()) {
            return;
        }
        if (!MessageReminderCache.getConfig(normalized).isAppPackageEnabled(packageName)) {
            return;
        }
        // The night-mode switch is stored per device in MMKV under a key ending in the normalized
        // address; MMKV must be initialised before this runs, or an exception is thrown.
        String key = "reminder_app_not_disturb_at_night_".concat(normalized);
        Intrinsics.checkNotNullParameter(key, "key");
        MMKV mmkv = MmkvHolder.mmkv;
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            throw null;
        }
        if (mmkv.getBoolean(key, false)) {
            // Quiet hours: 22:00 to 06:00
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Quiet hours wrap midnight, so the test is an OR: hours 23 and 5 are blocked, while 6
            // and 21 are sent.
            if (hour >= 22 || hour < 6) {
                return;
            }
        }
        DeviceHub.getInstance().sendReminder(address, packageName, title, content);
    }

    /**
     * True as soon as any known device address has call reminders enabled; with no addresses it is
     * false, and the call handlers then do nothing.
     */
    public static boolean hasCallReminderEnabled() {
        Collection<String> addresses = DeviceHub.getInstance().getAddresses();
        if (addresses.isEmpty()) {
            return false;
        }
        for (String address : addresses) {
            int code = ReminderManageFragment.defaultCode;
            if (MessageReminderCache.getConfig(ReminderManageFragment.MacAddressUtil.normalizeAddress(address))
                    .isCallReminderEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pushes each address's app message reminder setting to its device, skipping devices that are
     * missing or not connected; this method does not retry those.
     */
    public static void syncMessageReminderSettings() {
        DeviceHub manager = DeviceHub.getInstance();
        for (String address : manager.getAddresses()) {
            int code = ReminderManageFragment.defaultCode;
            boolean appMessageReminderEnabled = MessageReminderCache
                    .getConfig(ReminderManageFragment.MacAddressUtil.normalizeAddress(address))
                    .isAppMessageReminderEnabled();
            Intrinsics.checkNotNullParameter(address, "address");
            DeviceSdkAdapter device = manager.getDevice(address);
            if (device != null && device.isConnected(address)) {
                device.setAppReminderEnabled(appMessageReminderEnabled);
            }
        }
    }

    /**
     * Handles a call notification. After the enable and readiness checks, it cancels the earlier
     * delayed task, processes the most recently stored notification text at once and schedules the
     * delayed task again for 1.5 s later. The caller's contact name is then resolved,
     * synchronously when number is given and otherwise through a LookupRunnable posted 200 ms
     * later. Either way the result goes to ReminderInfoCallback.
     */
    public final void onNotificationPosted(Context context, String number) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!hasCallReminderEnabled()) {
            return;
        }
        if (!DeviceHub.getInstance().isManagerReady()) {
            return;
        }
        // A fresh call, with no reminder outstanding, must not inherit the previous call's
        // remembered number.
        if (!pendingCall) {
            lastCallerName = "";
        }
        ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
        NotificationSettingsHelper.hasCallLogPermission(context);
        ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS");
        DelayedActionRunnable task = this.pendingTask;
        if (task != null) {
            handler.removeCallbacks(task);
        }
        this.pendingTask = null;
        Set<String> connected = NotificationMonitorService.dialerPackages;
        Pair latest = NotificationMonitorService.NotificationStore.getRecentNotification();
        if (latest != null) {
            handleIncomingText((String) latest.getFirst(), (String) latest.getSecond());
        }
        this.pendingTask = new DelayedActionRunnable(1, this);
        handler.postDelayed(this.pendingTask, 1500L);
        ReminderInfoCallback callback = new ReminderInfoCallback(this);
        // Supersede any contact lookup still pending
        NotificationSettingsHelper.pendingCount++;
        LookupRunnable pendingLookup = NotificationSettingsHelper.pendingLookup;
        if (pendingLookup != null) {
            NotificationSettingsHelper.mainHandler.removeCallbacks(pendingLookup);
        }
        NotificationSettingsHelper.pendingLookup = null;
        int requestId = NotificationSettingsHelper.pendingCount;
        Context applicationContext = context.getApplicationContext();
        if (number != null && !StringsKt.isBlank(number)) {
            Intrinsics.checkNotNull(applicationContext);
            String trimmedNumber = StringsKt.trim(number).toString();
            // The lookup runs right away and the callback receives the name, which it forwards to
            // handleIncomingText when not blank.
            String name = NotificationSettingsHelper.lookupContactName(applicationContext, trimmedNumber);
            callback.invoke(new NotificationSettingsHelper.CallInfo(name, trimmedNumber));
        } else {
            Intrinsics.checkNotNull(applicationContext);
            NotificationSettingsHelper.hasCallLogPermission(applicationContext);
            LookupRunnable lookup = new LookupRunnable(requestId, 0, applicationContext, callback);
            NotificationSettingsHelper.pendingLookup = lookup;
            NotificationSettingsHelper.mainHandler.postDelayed(lookup, 200L);
        }
    }

    /**
     * Ends the current call. It invalidates contact lookups and the delayed task, clears the
     * stored notification fields and the remembered number, and sets NotificationChannels.active
     * to false. From then on handleIncomingText and ReminderInfoCallback ignore late results.
     */
    public final void onNotificationRemoved(String path) {
        NotificationSettingsHelper.pendingCount++;
        LookupRunnable pendingLookup = NotificationSettingsHelper.pendingLookup;
        if (pendingLookup != null) {
            NotificationSettingsHelper.mainHandler.removeCallbacks(pendingLookup);
        }
        NotificationSettingsHelper.pendingLookup = null;
        DelayedActionRunnable pendingTask = this.pendingTask;
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        this.pendingTask = null;
        Set<String> connected = NotificationMonitorService.dialerPackages;
        NotificationMonitorService.lastTitle = "";
        NotificationMonitorService.lastText = "";
        NotificationMonitorService.lastNotificationTime = 0L;
        lastCallerName = "";
        NotificationChannels.active = false;
        // Without a sent call reminder there is nothing to cancel on the devices.
        if (!pendingCall) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Removals under 1000 ms after the last handled one are ignored, so several removal events
        // for one call cancel only once.
        if (currentTimeMillis - lastCallTime < 1000L) {
            return;
        }
        lastCallTime = currentTimeMillis;
        pendingCall = false;
        // With lastText cleared, the next call's first label always passes the repeat filter, even
        // inside the three-second window, because an empty earlier label never blocks.
        lastText = "";
        DeviceHub.Companion managerProvider = DeviceHub.INSTANCE;
        if (!managerProvider.getInstance().isManagerReady()) {
            return;
        }
        // Only connected devices receive the cancellation.
        for (DeviceSdkAdapter device : managerProvider.getInstance().getDevices().values()) {
            if (device.isConnected(null)) {
                device.cancelCallReminder();
            }
        }
    }

    /**
     * Marks the call as active, which lets handleIncomingText and ReminderInfoCallback act; within
     * the shown code this is the only place that sets the flag true.
     */
    public final void onNotificationContent(String title, String content) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        if (!NotificationChannels.active) {
            NotificationChannels.active = true;
        }
        if (hasCallReminderEnabled() && DeviceHub.getInstance().isManagerReady()) {
            if (!pendingCall) {
                lastCallerName = "";
            }
            handleIncomingText(title, content);
        }
    }

    /**
     * Chooses a caller label and sends it as a call reminder. The first non-blank number from the
     * content, the title, or both joined by a space wins, and failing that the remembered number
     * is used. When no number is found at all, the placeholder label is chosen and nothing is
     * sent.
     */
    public final void handleIncomingText(String title, String content) {
        if (!NotificationChannels.active) {
            return;
        }
        // Candidates: the content, the title, and both joined
        Iterable<String> candidates = (Iterable<String>) kotlin.collections.ArraysKt
                .asList(new String[]{content, title, FileNameBuilder.join(title, " ", content)});
        ArrayList<String> numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(candidates, 10));
        for (String candidate : candidates) {
            numbers.add(normalizePhoneNumber(candidate));
        }
        String caller = null;
        for (String number : numbers) {
            if (!StringsKt.isBlank(number)) {
                caller = number;
                break;
            }
        }
        if (caller == null) {
            caller = "";
        }
        if (StringsKt.isBlank(caller)) {
            caller = lastCallerName;
        }
        if (StringsKt.isBlank(caller)) {
            caller = "来电提醒";
        } else {
            // With a context, the number is remembered in lastCallerName and a found contact name
            // replaces it as the label: "13812345678" found as "Alice" is sent as "Alice", while
            // lastCallerName keeps the number.
            Context context = appContext;
            if (context != null) {
                String name = NotificationSettingsHelper.lookupContactName(context, caller);
                String normalized = normalizePhoneNumber(caller);
                if (normalized.length() > 0) {
                    lastCallerName = normalized;
                }
                if (lastCallerName.length() == 0) {
                    lastCallerName = StringsKt.trim(caller).toString();
                }
                // Show the contact name when one was found
                if (name != null && !StringsKt.isBlank(name)) {
                    caller = name;
                }
            }
        }
        if (Intrinsics.areEqual(caller, "来电提醒")) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        boolean shouldSend = false;
        // Repeat filter: an identical label within 3000 ms is dropped, while after 3000 ms any
        // label is sent and restarts the window.
        if (currentTimeMillis - lastTextTime < 3000L) {
            if (!Intrinsics.areEqual(caller, lastText)) {
                String previous = lastText;
                // Within the window, decide whether the earlier text should stand
                boolean skip;
                if (!Intrinsics.areEqual(previous, "来电提醒")) {
                    if (Intrinsics.areEqual(caller, "来电提醒")) {
                        skip = previous.length() > 0;
                    } else {
                        Pattern digits = Pattern.compile("\\d{7,}");
                        Intrinsics.checkNotNullExpressionValue(digits, "compile(...)");
                        Intrinsics.checkNotNullParameter(previous, "input");
                        if (!digits.matcher(previous).find() && previous.length() > 0
                                && digits.matcher(caller).find()) {
                            skip = true;
                        } else if (!digits.matcher(previous).find()) {
                            skip = false;
                        } else {
                            skip = !digits.matcher(caller).find();
                        }
                    }
                } else {
                    skip = false;
                }
                if (!skip) {
                    lastTextTime = currentTimeMillis;
                    lastText = caller;
                    shouldSend = true;
                }
            }
        } else {
            lastTextTime = currentTimeMillis;
            lastText = caller;
            shouldSend = true;
        }
        if (!shouldSend) {
            return;
        }
        String address = PrimaryDeviceHelper.findPrimaryDevice();
        if (address == null) {
            PrimaryDeviceHelper.normalizePrimaryDevice();
            return;
        }
        int code = ReminderManageFragment.defaultCode;
        if (!MessageReminderCache.getConfig(ReminderManageFragment.MacAddressUtil.normalizeAddress(address))
                .isCallReminderEnabled()) {
            return;
        }
        // pendingCall is set before sending so that onNotificationRemoved will cancel this
        // reminder on the devices.
        pendingCall = true;
        // The package "com.android.call" marks the reminder as a call, the label goes as the title
        // and the content is empty.
        DeviceHub.getInstance().sendReminder(address, "com.android.call", caller, "");
    }

    /** Re-enables reminders after listener access is (re)granted and pushes each connected device's app-reminder flag. */
    public final void refresh() {
        this.enabled = true;
        syncMessageReminderSettings();
    }

    public static final class InstanceProvider {
        /** Turns reminders on once notification permission is granted. */
        public final void start() {
            getInstance().refresh();
        }

        /**
         * Double-checked locking: the unsynchronised read serves the common case, and the second
         * read under the lock stops two threads from each creating an instance.
         */
        public final NotificationReminder getInstance() {
            NotificationReminder instance = NotificationReminder.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = NotificationReminder.instance;
                    if (instance == null) {
                        instance = new NotificationReminder();
                        NotificationReminder.instance = instance;
                    }
                }
            }
            return instance;
        }
    }
}
