/*
 * Tracks whether a phone call is in progress in shared static flags and registers the system
 * call-state listeners that feed them. registerPhoneListener picks the listener API by SDK level
 * and does its work once per process after a successful registration. handleCallState turns each
 * reported state into updates of inCall and calls on the NotificationReminder instance: it posts
 * on ringing with a usable number and removes on idle after a marked call. CallStateReceiver and
 * NotificationMonitorService also write inCall, so any of these sources can start or end the same
 * call.
 */
package com.selbedex.crabapple.iot.notification;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;



import phone.LegacyPhoneStateListener;
import phone.TelephonyCallbackListener;


import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * 通话状态管理
 * 负责注册来电状态监听并记录当前通话状态
 */
public final class NotificationChannels {

    /**
     * Read and written by the receiver, the listeners and the notification service, hence
     * volatile; it is true from the first ringing or off-hook report until the first idle report
     * that finds it set.
     */
    public static volatile boolean inCall;
    /** Set while an incoming call's reminder is being sent; later text waits until it is cleared. */
    public static volatile boolean active;
    /**
     * Set only at the end of a registration; the early returns for missing permission or a missing
     * service leave it false, so a later call can try again.
     */
    public static boolean registered;
    /**
     * Computed during registration from the manufacturer and brand strings. When it is true on SDK
     * 31 and above, the legacy listener is registered in addition to the callback.
     */
    public static boolean isHuaweiDevice;

    /**
     * 处理电话状态变化
     */
    public static final void handleCallState(int state, String source, String phoneNumber) {
        // state takes the TelephonyManager CALL_STATE values; any other value changes nothing.
        // source is passed on unchanged as the removal reason.
        NotificationReminder.InstanceProvider companion = NotificationReminder.provider;

        if (state != TelephonyManager.CALL_STATE_IDLE) {
            if (state != TelephonyManager.CALL_STATE_RINGING) {
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    inCall = true;
                }
            } else {
                boolean wasInCall = inCall;
                if (!wasInCall) {
                    inCall = true;
                }
                if (phoneNumber != null) {
                    // A blank number becomes null and is dropped, so ringing without a number only
                    // marks the call and posts nothing.
                    if (StringsKt.isBlank(phoneNumber)) {
                        phoneNumber = null;
                    }
                    if (phoneNumber != null) {
                        NotificationReminder reminder = companion.getInstance();
                        Context ctx = reminder.appContext;
                        // With no appContext on the reminder, the post is skipped, but inCall
                        // stays set.
                        if (ctx != null) {
                            reminder.onNotificationPosted(ctx, phoneNumber);
                        }
                    }
                }
            }
        } else {
            boolean wasInCall = inCall;
            // Idle with no marked call returns early, so duplicate idle reports from the receiver,
            // the listeners and the notification service end a call only once.
            if (!wasInCall) {
                return;
            }
            inCall = false;
            companion.getInstance().onNotificationRemoved(source);
        }
    }

    public static final void registerPhoneListener(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        if (registered) {
            return;
        }

        Context app = context.getApplicationContext();

        Intrinsics.checkNotNull(app);

        // Without READ_PHONE_STATE (0 is the granted result), nothing is registered and registered
        // stays false, so the method can run again once the permission is granted.
        int permissionGranted = ContextCompat.checkSelfPermission(app, "android.permission.READ_PHONE_STATE");
        boolean hasPermission = permissionGranted == 0;
        if (!hasPermission) {
            return;
        }

        Object service = app.getSystemService("phone");
        TelephonyManager tm = service instanceof TelephonyManager ? (TelephonyManager) service : null;
        if (tm == null) {
            return;
        }
        String manufacturer = Build.MANUFACTURER;

        // Null Build fields count as empty. Lowercasing with Locale.ROOT keeps the substring
        // checks below independent of the device language.
        String man = manufacturer == null ? "" : manufacturer;
        Locale locale = Locale.ROOT;
        String lowerCase = man.toLowerCase(locale);

        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String brand = Build.BRAND;

        String brand1 = brand == null ? "" : brand;
        String brandLower = brand1.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(brandLower, "toLowerCase(...)");
        // A match of any substring in either the manufacturer or the brand is enough; the
        // lowercasing above makes the case-sensitive contains calls work on mixed-case values.
        NotificationChannels.isHuaweiDevice = StringsKt.contains(lowerCase, "honor", false) || StringsKt.contains(lowerCase, "huawei", false) || StringsKt.contains(brandLower, "honor", false) || StringsKt.contains(brandLower, "huawei", false) || StringsKt.contains(lowerCase, "hihonor", false) || StringsKt.contains(brandLower, "hihonor", false);

        int sdk = Build.VERSION.SDK_INT;
        // From SDK 31 the TelephonyCallback API delivers callbacks on the main-thread executor;
        // older versions register only the PhoneStateListener.
        if (sdk >= Build.VERSION_CODES.S) {
            if (sdk >= Build.VERSION_CODES.S) {
                TelephonyCallbackListener telephonyCallbackListener = new TelephonyCallbackListener();
                Executor executor;
                if (sdk >= Build.VERSION_CODES.P) {
                    executor = ContextCompat.getMainExecutor(app);
                } else {
                    Handler handler = new Handler(app.getMainLooper());
                    executor = ExecutorCompat.create(handler);
                }
                Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(...)");
                tm.registerTelephonyCallback(executor, telephonyCallbackListener);
            }

            // 华为/荣耀设备额外注册旧版监听
            if (NotificationChannels.isHuaweiDevice) {
                tm.listen(new LegacyPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
            }
        } else {
            tm.listen(new LegacyPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
        }

        registered = true;
    }
}
