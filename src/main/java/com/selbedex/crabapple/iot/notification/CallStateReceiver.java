/*
 * Mirrors phone-state broadcasts into the shared NotificationChannels.inCall flag and the
 * NotificationReminder instance. Ringing marks a call and posts a reminder with the incoming
 * number, off-hook only marks the call, and idle clears the flag and reports the end of the call,
 * but only when a call was marked.
 */
package com.selbedex.crabapple.iot.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * 电话状态监听广播
 */
public final class CallStateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, so the intent is known to be non-null when
        // its extras are read below.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.PHONE_STATE")) {
            return;
        }
        String state = intent.getStringExtra("state");
        String incomingNumber = intent.getStringExtra("incoming_number");

        // 来电响铃
        if (Intrinsics.areEqual(state, TelephonyManager.EXTRA_STATE_RINGING)) {
            if (!NotificationChannels.inCall) {
                NotificationChannels.inCall = true;
            }
            if (context != null) {
                // Posted on every ringing broadcast, even when a call is already marked;
                // incomingNumber is null when the extra is absent.
                NotificationReminder.provider.getInstance().onNotificationPosted(context, incomingNumber);
            }
        }
        // 通话中
        else if (Intrinsics.areEqual(state, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            NotificationChannels.inCall = true;
        }
        // 通话结束
        else if (Intrinsics.areEqual(state, TelephonyManager.EXTRA_STATE_IDLE)) {
            boolean wasInCall = NotificationChannels.inCall;
            if (!wasInCall) {
                return;
            }
            NotificationChannels.inCall = false;
            NotificationReminder.provider.getInstance().onNotificationRemoved("broadcast idle");
        }
    }
}
