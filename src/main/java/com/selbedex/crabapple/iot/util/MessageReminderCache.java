/*
 * Persists one message reminder configuration per device in MMKV as Gson JSON, under a key made of
 * a fixed prefix plus the device IMEI. getConfig and saveConfig share that key scheme and the
 * MmkvHolder instance, which must be initialized before either is called. Reading falls back to
 * the default configuration instead of failing when nothing usable is stored.
 */
package com.selbedex.crabapple.iot.util;

import com.selbedex.crabapple.iot.model.MessageReminderConfig;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import app.ui.MmkvHolder;
import app.ui.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class MessageReminderCache {

    /**
     * Returns DEFAULT for a blank IMEI, a missing or blank stored string, or JSON that fails to
     * parse; a null parse result fails the null check inside the try and also becomes DEFAULT.
     */
    public static MessageReminderConfig getConfig(String imei) {
        MessageReminderConfig messageReminderConfig;
        Intrinsics.checkNotNullParameter(imei, "imei");
        if (StringsKt.isBlank(imei)) {
            return MessageReminderConfig.Companion.getDEFAULT();
        }
        String key = "message_reminder_cache_".concat(imei);
        Intrinsics.checkNotNullParameter(key, "key");
        // An uninitialized MMKV instance throws here rather than falling back to the default.
        MMKV mmkv = MmkvHolder.mmkv;
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            throw null;
        }
        String string = mmkv.getString(key, "");
        if (string == null) {
            string = "";
        }
        if (StringsKt.isBlank(string)) {
            return MessageReminderConfig.Companion.getDEFAULT();
        }
        try {
            Object config = ViewUtils.gson.fromJson(string, new TypeToken<MessageReminderConfig>() {
            }.getType());
            Intrinsics.checkNotNullExpressionValue(config, "fromJson(...)");
            messageReminderConfig = (MessageReminderConfig) config;
        } catch (Exception e) {
            messageReminderConfig = MessageReminderConfig.Companion.getDEFAULT();
        }
        return messageReminderConfig;
    }

    public static void saveConfig(String imei, MessageReminderConfig config) {
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(config, "config");
        // Blank IMEIs are dropped silently, matching getConfig, which returns DEFAULT for them
        // without reading any key.
        if (StringsKt.isBlank(imei)) {
            return;
        }
        String concat = "message_reminder_cache_".concat(imei);
        String json = ViewUtils.gson.toJson(config, MessageReminderConfig.class);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        Intrinsics.checkNotNullParameter(concat, "key");
        MMKV mmkv = MmkvHolder.mmkv;
        if (mmkv != null) {
            mmkv.putString(concat, json);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            throw null;
        }
    }
}
