package phone;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Which app notifications NotificationMonitorService forwards to the watch as messages, and the
 * state that keeps one conversation's repeated notifications from being forwarded twice.
 */
public final class NotificationForwardConfig {
    /** Chat apps whose notifications are forwarded as messages (their calls are not calls). */
    public static final Set<String> monitoredPackages = SetsKt.setOf("com.tencent.mm", "com.tencent.mobileqq");

    /** A summary line such as "[3条]" starts a new round of the same conversation. */
    public static final Regex resetPattern = new Regex("^\\[\\d+条\\]");

    /** package|title of the last forwarded call invitation; null when none is pending. */
    public static String lastKey;

    /** Notifications without text carry nothing to forward. */
    public static boolean isIgnored(String title, String text) {
        return StringsKt.isBlank(text);
    }

    /** Voice and video call invitations repeat while ringing; one per title is forwarded. */
    public static boolean shouldDeduplicate(String title, String text) {
        return StringsKt.contains(text, "语音通话", false) || StringsKt.contains(text, "视频通话", false);
    }
}
