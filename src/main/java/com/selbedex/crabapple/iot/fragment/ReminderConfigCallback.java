/*
 * Loads the health reminder config for the fragment's imei and applies it. On success, the
 * response map is turned into a config, stored through HealthReminderStore and applied. On error,
 * a JSON copy is read from MMKV and parsed with Gson. A blank imei, a missing or blank cache, a
 * null parse or any parse exception falls back to the DEFAULT config.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.model.HealthReminderConfig;
import com.selbedex.crabapple.iot.util.HealthReminderConfigType;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import app.alarm.HealthReminderStore;
import app.login.network.ResultCallback;
import kotlin.text.StringsKt;
import app.ui.ViewUtils;
import app.ui.MmkvHolder;

public final class ReminderConfigCallback implements ResultCallback<Object> {
    public final ReminderManageFragment reminderManageFragment;

    public ReminderConfigCallback(ReminderManageFragment reminderManageFragment) {
        this.reminderManageFragment = reminderManageFragment;
    }

    @Override
    public final void onSuccess(Object data) {
        // Any response that is not a Map, null included, reaches fromMap as null.
        Map m = data instanceof Map ? (Map) data : null;
        HealthReminderConfig config = HealthReminderConfig.Companion.fromMap(m);
        // Stored before it is applied, keyed by the same imei.
        HealthReminderStore.saveConfig(this.reminderManageFragment.imei, config);
        this.reminderManageFragment.applyHealthConfig(config);
        config.toString();
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        ReminderManageFragment reminderManageFragment = this.reminderManageFragment;
        // The error code and message are not used; only the imei picks the fallback.
        String imei = reminderManageFragment.imei;
        HealthReminderConfig config;
        // Fall back to the locally cached config, or the default one
        if (StringsKt.isBlank(imei)) {
            config = HealthReminderConfig.Companion.getDEFAULT();
        } else {
            // For imei "abc" the key is "health_reminder_cache_abc".
            String key = "health_reminder_cache_" + imei;
            MMKV mmkv = MmkvHolder.mmkv;
            String cached = "";
            String string = mmkv.getString(key, "");
            // A null from MMKV leaves cached as the empty string, which then leads to the default.
            if (string != null) {
                cached = string;
            }
            if (StringsKt.isBlank(cached)) {
                config = HealthReminderConfig.Companion.getDEFAULT();
            } else {
                try {
                    // HealthReminderConfigType supplies the target Type for Gson.
                    Object parsed = ViewUtils.gson.fromJson(cached,
                            new HealthReminderConfigType().getType());
                    // JSON text "null" parses to null and also leads to the default.
                    config = parsed != null ? (HealthReminderConfig) parsed
                            : HealthReminderConfig.Companion.getDEFAULT();
                } catch (Exception e) {
                    // Malformed JSON or a failed cast still applies a usable config.
                    config = HealthReminderConfig.Companion.getDEFAULT();
                }
            }
        }
        reminderManageFragment.applyHealthConfig(config);
    }
}
