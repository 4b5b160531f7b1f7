/*
 * Static helpers for call-related lookups: a call-log permission check, a contact name query by
 * number, a newest-first scan of the call log for the latest usable number, and the phone-number
 * extractor that scan uses. Each cursor is closed through CloseableKt.closeFinally, even when
 * reading throws. CallInfo is a value pair of an optional name and a number.
 */
package com.selbedex.crabapple.iot.notification;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;



import phone.CallListener;


import java.io.Closeable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通知设置辅助类
 * 用于处理通话日志查询、电话号码提取和联系人信息查询等功能
 */
public final class NotificationSettingsHelper {

    public static int pendingCount = 0;
    public static CallListener callListener;
    public static lookup.LookupRunnable pendingLookup;
    /**
     * Created when the class loads, on the main looper, so anything posted to it runs on the main
     * thread whatever thread loaded the class.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final boolean hasCallLogPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_CALL_LOG") == 0;
    }

    public static final String lookupContactName(Context context, String phoneNumber) {
        // Returns null without READ_CONTACTS, when no contact matches, or when the name is null or
        // only whitespace; otherwise it returns the first row's display name, trimmed. Uri.encode
        // keeps characters such as + or spaces inside the single appended path segment.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");

        String contactName;
        String contacts = "android.permission.READ_CONTACTS";
        boolean hasPermission = ContextCompat.checkSelfPermission(context, contacts) == 0;
        if (!hasPermission) {
            contactName = null;
        } else {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            // Only display_name is projected, so column index 0 below is that column.
            String[] projection = {"display_name"};

            String name = null;

            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                Closeable closeable = (Closeable) cursor;
                Throwable th = null;
                try {
                    Cursor it = (Cursor) closeable;
                    if (it.moveToFirst()) {
                        String string = it.getString(0);

                        name = string == null ? null : StringsKt.trim(string).toString();
                        // 空白姓名视为无结果
                        if (name != null && name.length() <= 0) {
                            name = null;
                        }
                    }
                } catch (Throwable e) {
                    th = e;
                    // The error is recorded before rethrowing so that closeFinally can attach a
                    // failure from close to it instead of hiding it.
                    throw e;
                } finally {
                    CloseableKt.closeFinally(closeable, th);
                }
            }
            contactName = name;
        }
        return contactName;
    }

    public static final String queryLastCallNumber(Context context, String selection, String[] selectionArgs) {
        // Rows come newest first by date. The first row whose trimmed number is non-empty and not
        // -1 decides the result, and older rows are never read. No permission check is made here.
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{"number"}, selection, selectionArgs, "date DESC");
        if (cursor == null) {
            return null;
        }
        Closeable closeable = (Closeable) cursor;
        Throwable th = null;

        try {
            Cursor it = (Cursor) closeable;
            while (it.moveToNext()) {
                String string = it.getString(0);
                String number = string == null ? null : StringsKt.trim(string).toString();

                if (number == null) {
                    number = "";
                }
                boolean isValid = number.length() > 0;

                // 跳过空号码和隐藏号码
                if (isValid && !Intrinsics.areEqual(number, "-1")) {
                    // The extracted number is preferred. If extraction fails, spaces and hyphens
                    // are stripped from the raw value: abc-12 has no match and becomes abc12.
                    String phoneNumber = extractPhoneNumber(number);
                    if (phoneNumber == null) {
                        phoneNumber = Pattern.compile("[\\s-]").matcher(number).replaceAll("");
                    }
                    return phoneNumber;
                }
            }
            return null;
        } catch (Throwable e) {
            th = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(closeable, th);
        }
    }

    public static final String extractPhoneNumber(String text) {
        // Tries three patterns in order and returns the first success; blank input gives null.
        String trimmed = StringsKt.trim(text).toString();
        if (trimmed.length() == 0) {
            return null;
        }

        // 手机号
        Pattern pattern = Pattern.compile("1[3-9]\\d{9}");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");

        Matcher matcher = pattern.matcher(trimmed);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        // The leftmost match is taken, so when the text holds two mobile numbers the first one
        // wins.
        MatchResult match = new kotlin.text.Regex(pattern.pattern()).find(trimmed, 0);
        if (match != null) {
            String group = match.getValue();
            Intrinsics.checkNotNullExpressionValue(group, "group(...)");
            return group;
        }

        // 含空格或连字符的号码
        Pattern pattern2 = Pattern.compile("\\+?\\d[\\d\\s\\-]{6,}\\d");
        Intrinsics.checkNotNullExpressionValue(pattern2, "compile(...)");

        Matcher matcher2 = pattern2.matcher(trimmed);
        Intrinsics.checkNotNullExpressionValue(matcher2, "matcher(...)");
        MatchResult match2 = new kotlin.text.Regex(pattern2.pattern()).find(trimmed, 0);
        if (match2 != null) {
            String group = match2.getValue();
            Intrinsics.checkNotNullExpressionValue(group, "group(...)");

            Pattern separators = Pattern.compile("[\\s-]");
            Intrinsics.checkNotNullExpressionValue(separators, "compile(...)");

            String replacedGroup = separators.matcher(group).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(replacedGroup, "replaceAll(...)");
            return replacedGroup;
        }

        // 整个字符串只由数字、空格和连字符组成
        Pattern pattern3 = Pattern.compile("^\\+?[\\d\\s\\-]+$");
        Intrinsics.checkNotNullExpressionValue(pattern3, "compile(...)");

        if (pattern3.matcher(trimmed).matches()) {
            Pattern separators = Pattern.compile("[\\s-]");
            Intrinsics.checkNotNullExpressionValue(separators, "compile(...)");

            String replaced = separators.matcher(trimmed).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(replaced, "replaceAll(...)");
            return replaced;
        }
        return null;
    }

    /**
     * Equality and hash cover both fields. name may be null and then hashes as 0, but hashCode
     * dereferences number, so number must not be null.
     */
    public static final class CallInfo {
        public final String name;
        public final String number;

        public CallInfo(String name, String number) {
            this.name = name;
            this.number = number;
        }

        @Override
        public final String toString() {
            return "CallInfo(name=" + name + ", number=" + number + ")";
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CallInfo)) {
                return false;
            }
            CallInfo callInfo = (CallInfo) other;

            if (!Intrinsics.areEqual(name, callInfo.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(number, callInfo.number)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = name;
            int hashCode = str == null ? 0 : str.hashCode();
            int number1 = number.hashCode();
            return (hashCode * 31) + number1;
        }
    }
}
