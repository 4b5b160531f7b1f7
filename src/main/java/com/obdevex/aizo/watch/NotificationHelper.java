/*
 * Classifies a notification's source package into a numeric type flag by comparing it with four
 * package names held in static fields. The singleton's setters overwrite those same statics, so
 * one setter call changes the result of every later getNotificationFlag call in the process.
 */
package com.obdevex.aizo.watch;

import java.util.Objects;

public final class NotificationHelper {
    public static final NotificationHelper INSTANCE = new NotificationHelper();
    private static String MSG_PKG = "com.android.mms";
    private static String DINGDING_PKG = "com.alibaba.android.rimet";
    private static String QQ_PKG = "com.tencent.mobileqq";
    private static String WECHAT_PKG = "com.tencent.mm";

    private NotificationHelper() {
    }

    public final String getDINGDING_PKG() {
        return DINGDING_PKG;
    }

    public final void setDINGDING_PKG(String value) {
        DINGDING_PKG = value;
    }

    public final String getMSG_PKG() {
        return MSG_PKG;
    }

    public final void setMSG_PKG(String value) {
        MSG_PKG = value;
    }

    public final String getQQ_PKG() {
        return QQ_PKG;
    }

    public final void setQQ_PKG(String value) {
        QQ_PKG = value;
    }

    public final String getWECHAT_PKG() {
        return WECHAT_PKG;
    }

    public final void setWECHAT_PKG(String value) {
        WECHAT_PKG = value;
    }

    // Maps a package name to the notification type flag: 1 SMS, 2 WeChat, 3 QQ, 4 DingTalk, 0 other.
    public static int getNotificationFlag(String pkgName) {
        // Checks run SMS, QQ, WeChat, then DingTalk, so if two fields hold the same name the
        // earlier check wins; for example, QQ_PKG set to the WeChat name makes that package return
        // 3.
        int n1 = Objects.equals(pkgName, MSG_PKG) ? 1
                : (Objects.equals(pkgName, QQ_PKG) ? 3
                : (Objects.equals(pkgName, WECHAT_PKG) ? 2
                : (Objects.equals(pkgName, DINGDING_PKG) ? 4 : 0)));
        return n1;

    }
}
