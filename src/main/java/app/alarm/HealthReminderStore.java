package app.alarm;

import app.ui.ViewUtils;

public final class HealthReminderStore {
    /**
     * Stores the config as JSON under a per-device key, e.g. imei "123" gives
     * "health_reminder_cache_123", overwriting any earlier entry.
     */
    public static void saveConfig(String imei, com.selbedex.crabapple.iot.model.HealthReminderConfig config) {
        ee.n_2.g(imei, "imei");
        ee.n_2.g(config, "config");
        if (me.u_2.D(imei)) return;
        String key = "health_reminder_cache_" + imei;
        String json = ViewUtils.gson.toJson(config, com.selbedex.crabapple.iot.model.HealthReminderConfig.class);
        ee.n_2.f(json, "toJson(...)");
        ee.n_2.g(key, "key");
        com.tencent.mmkv.MMKV kv = app.ui.MmkvHolder.mmkv;
        // An unset store ends in an exception and nothing is written.
        if (kv == null) {
            ee.n_2.o("mmkv");
            throw null;
        }
        kv.putString(key, json);
    }
}
