/*
 * Gson serializer that writes a HeartRateInfo as a JSON object with calendarTime and heartRate. A
 * null source still yields both properties, each written as JSON null.
 */
package health.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.yc.utesdk.bean.HeartRateInfo;

import java.lang.reflect.Type;

public final class HeartRateSerializer implements JsonSerializer {
    @Override
    public final JsonElement serialize(Object src, Type type, JsonSerializationContext jsonSerializationContext) {
        HeartRateInfo heartRateInfo = (HeartRateInfo) src;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("calendarTime", heartRateInfo != null ? heartRateInfo.getCalendarTime() : null);
        // Boxing to Integer selects addProperty's Number overload, so heartRate is written as a
        // JSON number, for example 72 rather than "72".
        jsonObject.addProperty("heartRate", heartRateInfo != null ? Integer.valueOf(heartRateInfo.getHeartRate()) : null);
        return jsonObject;
    }
}
