/*
 * Caches a health reminder configuration per device identifier as Gson JSON in the app's shared
 * MMKV store.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.ViewUtils;

public final class HealthReminderStore {
    public static void saveConfig(String imei, com.selbedex.crabapple.iot.model.HealthReminderConfig config) {
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(config, "config");
        // A blank identifier saves nothing. Otherwise the JSON goes under the identifier-suffixed
        // key and replaces any earlier entry for that device. The shared MMKV instance must be
        // initialised first, or this throws.
        if (StringsKt.isBlank(imei)) return;
        String key = "health_reminder_cache_" + imei;
        String json = ViewUtils.gson.toJson(config, com.selbedex.crabapple.iot.model.HealthReminderConfig.class);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        Intrinsics.checkNotNullParameter(key, "key");
        com.tencent.mmkv.MMKV kv = app.ui.MmkvHolder.mmkv;
        if (kv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            throw null;
        }
        kv.putString(key, json);
    }
}
