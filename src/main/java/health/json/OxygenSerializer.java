/*
 * Gson serializer that writes an OxygenInfo as a JSON object with calendarTime and oxygen. A null
 * source still yields both properties, each written as JSON null.
 */
package health.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.yc.utesdk.bean.OxygenInfo;

import java.lang.reflect.Type;

public final class OxygenSerializer implements JsonSerializer {
    @Override
    public final JsonElement serialize(Object src, Type type, JsonSerializationContext jsonSerializationContext) {
        OxygenInfo oxygenInfo = (OxygenInfo) src;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("calendarTime", oxygenInfo != null ? oxygenInfo.getCalendarTime() : null);
        // Unlike heartRate, oxygen is written as a JSON string: a reading of 98 becomes "98", and
        // a null source gives null.
        String oxygen = oxygenInfo != null ? Integer.valueOf(oxygenInfo.getOxygen()).toString() : null;
        jsonObject.addProperty("oxygen", oxygen);
        return jsonObject;
    }
}
