/*
 * Subclass whose superclass type gives Gson the HealthReminderConfig type for deserializing.
 */
package com.selbedex.crabapple.iot.util;

import com.selbedex.crabapple.iot.model.HealthReminderConfig;
import com.google.gson.reflect.TypeToken;

public final class HealthReminderConfigType extends TypeToken<HealthReminderConfig> {
}
