/*
 * Listens to posted and removed status bar notifications and splits them into two paths.
 * Notifications from packages in NotificationForwardConfig.monitoredPackages are filtered and
 * deduplicated through a shared last key, then sent to NotificationReminder as message reminders.
 * Call notifications, as detected by NotificationStore.isCallNotification, have their title and
 * text stored in the static last* fields and passed to the reminder as call content; other
 * notifications also go out as message reminders. Removing a monitored notification can clear the
 * dedup key, and removing a call notification can end the call recorded in
 * NotificationChannels.inCall.
 */
package com.selbedex.crabapple.iot.notification;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import kotlin.Pair;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;




import phone.NotificationForwardConfig;



import java.util.Set;

/**
 * 系统通知监听服务
 * 用于获取来电通知中的电话信息
 * 以及监控各应用的新消息通知并推送到设备
 */
public final class NotificationMonitorService extends NotificationListenerService {

    /**
     * Packages whose notifications count as calls, except that a package also listed in
     * monitoredPackages is not a call, because isCallNotification checks that list first.
     */
    public static final Set<String> dialerPackages = SetsKt.setOf(new String[]{
            "com.android.incallui",
            "com.android.dialer",
            "com.google.android.dialer",
            "com.huawei.incallui",
            "com.hihonor.incallui",
            "com.hihonor.phone",
            "com.hihonor.contacts",
            "com.hihonor.dialer",
            "com.honor.android.incallui",
            "com.samsung.android.incallui",
            "com.miui.incallui",
            "com.coloros.incallui",
            "com.oplus.incallui",
            "com.vivo.incallui",
            "com.android.server.telecom",
            "com.android.phone"
    });

    static {
        // 该应用列表的结果未被使用
        SetsKt.setOf(new String[]{
                "com.tencent.mm",
                "com.tencent.mobileqq",
                "com.ss.android.ugc.aweme",
                "com.eg.android.AlipayGphone",
                "com.sina.weibo",
                "com.taobao.taobao",
                "com.jingdong.app.mall",
                "com.xingin.xhs",
                "tv.danmaku.bili",
                "com.netease.cloudmusic",
                "com.baidu.BaiduMap",
                "com.sankuai.meituan",
                "com.android.mms"
        });
    }

    /**
     * normalizeSmsPackage maps every package here to com.android.mms, so reminders from different
     * messaging apps share one package identity.
     */
    public static final Set<String> smsPackages = SetsKt.setOf(new String[]{
            "com.android.mms",
            "com.android.messaging",
            "com.google.android.apps.messaging",
            "com.samsung.android.messaging",
            "com.huawei.message",
            "com.hihonor.message",
            "com.coloros.mms",
            "com.vivo.message",
            "com.miui.smms",
            "com.miui.messaging"
    });

    public static volatile boolean listenerConnected = false;
    /**
     * Latest call-notification content and its wall-clock time. onListenerConnected and
     * handlePosted write them; getRecentNotification reads them back within a 30-second window.
     */
    public static volatile long lastNotificationTime = 0;
    public static volatile String lastTitle = "";
    public static volatile String lastText = "";

    @Override
    public final IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        android.os.Process.myPid();
    }

    @Override
    public final void onDestroy() {
        listenerConnected = false;
        super.onDestroy();
    }

    @Override
    public final void onListenerConnected() {
        // On connect, call notifications that are already showing go through the same
        // store-and-forward step as in handlePosted, so a call that began before the binding is
        // still reported.
        NotificationReminder.InstanceProvider companion = NotificationReminder.provider;
        super.onListenerConnected();
        listenerConnected = true;

        try {
            getActiveNotifications();
        } catch (Exception e) {
        }

        // Any exception while reading or parsing active notifications is swallowed, so the
        // settings sync below still runs.
        try {
            StatusBarNotification[] activeNotifications = getActiveNotifications();

            // 遍历当前所有活跃通知
            if (activeNotifications != null) {
                for (StatusBarNotification notification : activeNotifications) {
                    String pkg = notification.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(pkg, "getPackageName(...)");

                    Notification rawNotif = notification.getNotification();
                    Intrinsics.checkNotNullExpressionValue(rawNotif, "getNotification(...)");

                    if (NotificationStore.isCallNotification(pkg, rawNotif)) {
                        Notification notifObj = notification.getNotification();
                        Intrinsics.checkNotNullExpressionValue(notifObj, "getNotification(...)");

                        NotificationContentParser.Content content = NotificationContentParser.extractContent(notifObj);
                        String text = content.text;
                        String title = content.title;

                        notification.getPackageName();

                        Intrinsics.checkNotNullParameter(title, "title");
                        Intrinsics.checkNotNullParameter(text, "text");

                        // 记录最近通知信息到全局静态变量
                        lastTitle = title;
                        lastText = text;
                        lastNotificationTime = System.currentTimeMillis();

                        companion.getInstance().onNotificationContent(title, text);
                    }
                }
            }
        } catch (Exception e) {
        }

        companion.getInstance();
        // Runs on every connect, including reconnects after requestRebind, even when the replay
        // above failed.
        NotificationReminder.syncMessageReminderSettings();
    }

    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
        listenerConnected = false;
        // Asks the system to bind the listener again; on reconnect, onListenerConnected replays
        // the active call notifications.
        NotificationListenerService.requestRebind(new ComponentName(this, NotificationMonitorService.class));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        handlePosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        handleRemoved(sbn);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, NotificationListenerService.RankingMap rankingMap) {
        // The ranking-map overloads do not call super, so the platform's default forwarding to the
        // one-argument versions never happens and each event is handled once.
        handlePosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, NotificationListenerService.RankingMap rankingMap, int reason) {
        handleRemoved(sbn);
    }

    /**
     * 处理通知发布事件
     * 解析通知信息（来电通知或消息通知）并推送到设备
     */
    public final void handlePosted(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }

        String pkg = sbn.getPackageName();
        Notification notifObj = sbn.getNotification();

        // 忽略自身和系统默认通知（除非是来电通知）
        if (Intrinsics.areEqual(pkg, getPackageName())) {
            return;
        }

        Intrinsics.checkNotNull(pkg);
        Intrinsics.checkNotNull(notifObj);

        boolean isCallNotif = NotificationStore.isCallNotification(pkg, notifObj);
        // Notifications from the system package android are dropped unless they look like a call.
        if (Intrinsics.areEqual(pkg, "android") && !isCallNotif) {
            return;
        }

        // 提取通知的标题和文本内容
        NotificationContentParser.Content content = NotificationContentParser.extractContent(notifObj);

        // 跳过纯静默通知（无标题无文本的静默推送）
        boolean silentNotif = (notifObj.flags & 512) != 0 && StringsKt.isBlank(content.text) && StringsKt.isBlank(content.title);
        if (silentNotif) {
            return;
        }
        // 跳过标题和文本都为空的通知
        if (StringsKt.isBlank(content.title) && StringsKt.isBlank(content.text)) {
            return;
        }

        // Monitored packages are handled before call detection, and isCallNotification returns
        // false for them, so a monitored package never takes the call path.
        Set<String> monitoredPackages = NotificationForwardConfig.monitoredPackages;
        boolean isMonitored = monitoredPackages.contains(pkg);
        NotificationReminder.InstanceProvider companion = NotificationReminder.provider;

        // 监控列表中的应用：按内容去重后作为消息提醒推送
        if (isMonitored) {
            String title = content.title;
            String text = content.text;
            boolean forward = false;
            if (monitoredPackages.contains(pkg)) {
                // An ignored title and text pair is dropped without touching lastKey.
                if (!NotificationForwardConfig.isIgnored(title, text)) {
                    String trimmed = StringsKt.trim(text).toString();
                    Regex resetPattern = NotificationForwardConfig.resetPattern;
                    // Text matching resetPattern clears lastKey and is itself not forwarded, so
                    // the next message with a title seen before is sent again.
                    if (resetPattern.containsMatchIn(trimmed)) {
                        NotificationForwardConfig.lastKey = null;
                    } else if (NotificationForwardConfig.shouldDeduplicate(title, text)) {
                        // 同一应用同一标题只推送一次
                        String key = pkg + "|" + title;
                        if (!Intrinsics.areEqual(key, NotificationForwardConfig.lastKey)) {
                            NotificationForwardConfig.lastKey = key;
                            forward = true;
                        }
                    } else {
                        // Content that is not deduplicated is always sent. From the same package
                        // it also clears a key starting with pkg|, so the next deduplicated
                        // message from that package goes out even with a repeated title. Keys from
                        // other packages are kept.
                        String lastKey = NotificationForwardConfig.lastKey;
                        if (lastKey != null && StringsKt.startsWith(lastKey, pkg.concat("|"), false)) {
                            NotificationForwardConfig.lastKey = null;
                        }
                        forward = true;
                    }
                }
            } else {
                forward = true;
            }
            if (!forward) {
                return;
            }
            companion.getInstance();
            // SMS-like package names are normalized before sending, and the return keeps monitored
            // packages out of the branches below.
            NotificationReminder.sendMessageReminder(NotificationStore.normalizeSmsPackage(pkg), content.title, content.text);
            return;
        }

        // 电话相关通知：记录最近内容并交给提醒管理器
        if (isCallNotif) {
            String title = content.title;
            String text = content.text;

            // Stamps the current time with the content, so getRecentNotification accepts this
            // title and text for 30 seconds.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(text, "text");
            lastTitle = title;
            lastText = text;
            lastNotificationTime = System.currentTimeMillis();

            // 调用通知管理器的 onNotificationContent 方法处理
            companion.getInstance().onNotificationContent(content.title, content.text);
        } else {
            // 其他应用的通知，作为消息提醒推送到设备
            companion.getInstance();
            // Anything else that passes the filters is forwarded with no deduplication: one
            // reminder for each posted or updated notification.
            NotificationReminder.sendMessageReminder(NotificationStore.normalizeSmsPackage(pkg), content.title, content.text);
        }
    }

    /**
     * 处理通知移除事件
     * 清理监控应用的去重记录，或在来电通知移除时结束通话状态
     */
    public static void handleRemoved(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }

        String pkg = sbn.getPackageName();
        Notification notifObj = sbn.getNotification();
        Intrinsics.checkNotNull(notifObj);
        // Content is extracted before the package check because the monitored branch needs the
        // title and text.
        NotificationContentParser.Content content = NotificationContentParser.extractContent(notifObj);
        Intrinsics.checkNotNull(pkg);

        Set<String> monitoredPackages = NotificationForwardConfig.monitoredPackages;
        if (monitoredPackages.contains(pkg)) {
            String title = content.title;
            String text = content.text;
            String category = notifObj.category;
            if (monitoredPackages.contains(pkg)) {
                boolean clearKey = false;
                // For monitored packages, lastKey is cleared when the removed notification has
                // category call, is ignored or is deduplicated; otherwise only text matching
                // resetPattern clears it. For example, removing a deduplicated message lets the
                // same title from that package be sent again.
                if (!Intrinsics.areEqual(category, "call") && !NotificationForwardConfig.isIgnored(title, text) && !NotificationForwardConfig.shouldDeduplicate(title, text)) {
                    String trimmed = StringsKt.trim(text).toString();
                    Regex resetPattern = NotificationForwardConfig.resetPattern;
                    if (resetPattern.containsMatchIn(trimmed)) {
                        clearKey = true;
                    }
                } else {
                    clearKey = true;
                }
                if (clearKey) {
                    NotificationForwardConfig.lastKey = null;
                }
            }
            // Monitored packages never reach the call handling below, even with category call.
            return;
        }

        if (NotificationStore.isCallNotification(pkg, notifObj)) {
            NotificationReminder reminder = NotificationReminder.provider.getInstance();

            // 来电通知被移除，且此时未记录为通话中时，结束通话状态
            if (!NotificationChannels.inCall) {
                // With READ_PHONE_STATE, the live TelephonyManager state decides, and a missing
                // service reads as idle (0). Without the permission, or when the query throws, the
                // flag is used instead; it was just read as false here, so the call is treated as
                // ended.
                boolean isPhoneActive = false;
                Context context = reminder.appContext;
                if (context != null) {
                    boolean hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0;
                    if (!hasPermission) {
                        isPhoneActive = NotificationChannels.inCall;
                    } else {
                        try {
                            Object tm = context.getSystemService("phone");
                            TelephonyManager telephonyManager = tm instanceof TelephonyManager ? (TelephonyManager) tm : null;
                            int state = telephonyManager != null ? telephonyManager.getCallState() : 0;
                            isPhoneActive = state != TelephonyManager.CALL_STATE_IDLE;
                        } catch (SecurityException se) {
                            isPhoneActive = NotificationChannels.inCall;
                        } catch (RuntimeException re) {
                            isPhoneActive = NotificationChannels.inCall;
                        }
                    }

                    // A non-idle state keeps the call going and skips the removal. With no
                    // appContext the check is skipped and the call is ended.
                    if (isPhoneActive) {
                        return;
                    }
                }
                NotificationChannels.inCall = false;
                reminder.onNotificationRemoved("incallui notification removed");
            }
        }
    }

    /**
     * 通知信息存储工具类
     * 提供获取最近通知的方法以及判断通知类型的方法
     */
    public static final class NotificationStore {
        /**
         * Before any store, lastNotificationTime is 0, so the age check returns null. Content
         * stored at time t and read at t+30001 ms is also null, while a read at t+30000 ms still
         * returns the pair.
         */
        public static Pair getRecentNotification() {
            // 仅返回30秒内的通知
            if (System.currentTimeMillis() - lastNotificationTime > 30000L) {
                return null;
            }
            // 标题和文本都为空时也返回null
            if (StringsKt.isBlank(lastTitle) && StringsKt.isBlank(lastText)) {
                return null;
            }
            String title = lastTitle;
            String text = lastText;
            return new Pair(title, text);
        }

        /**
         * 判断通知是否为通话相关通知
         * 根据包名、通知类别和通知标志等多个条件进行综合判断
         */
        public static boolean isCallNotification(String pkg, Notification notification) {
            // Checks run in order and the first decisive one wins. Monitored packages are never
            // calls; then come the dialer list, category call, any package containing incallui in
            // any case, and last the manufacturer substrings, which count only when flag bit 2 or
            // 32 is set.
            if (NotificationForwardConfig.monitoredPackages.contains(pkg)) {
                return false;
            }

            if (NotificationMonitorService.dialerPackages.contains(pkg)) {
                return true;
            }

            if (Intrinsics.areEqual(notification.category, "call")) {
                return true;
            }

            if (StringsKt.contains(pkg, "incallui", true)) {
                return true;
            }

            if (StringsKt.contains(pkg, "hihonor", true) || StringsKt.contains(pkg, "honor", true)) {
                if ((notification.flags & 2) != 0) {
                    return true;
                }
                if ((notification.flags & 32) != 0) {
                    return true;
                }
            }

            return false;
        }

        /**
         * 将各种短信应用包名统一为默认短信应用包名
         */
        public static String normalizeSmsPackage(String pkg) {
            // A package maps to com.android.mms if it is listed, contains mms in any case, or ends
            // in .message or .messaging; for example com.example.messaging maps to it and
            // com.example.chat is returned unchanged.
            boolean isSmsApp = NotificationMonitorService.smsPackages.contains(pkg);

            if (isSmsApp) {
                return "com.android.mms";
            }
            if (StringsKt.contains(pkg, "mms", true)) {
                return "com.android.mms";
            }
            if (StringsKt.endsWith(pkg, ".message", false) || StringsKt.endsWith(pkg, ".messaging", false)) {
                return "com.android.mms";
            }
            return pkg;
        }
    }
}
