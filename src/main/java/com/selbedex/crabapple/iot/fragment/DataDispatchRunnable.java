/*
 * Routes a payload to one of two targets by dataType. Value 0 parses a WebSocket message's data
 * into a LampSleepRealtimeData and hands it to a DeviceDetailFragment. Any other value passes the
 * payload as a List to WatchSdkManager.dispatchSyncResult, with the target as the callback. Both
 * target and payload are cast, so types that do not match the chosen dataType throw
 * ClassCastException.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.model.LampSleepRealtimeData;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.selbedex.crabapple.iot.watch.WatchSyncDataCallback;
import com.selbedex.crabapple.network.model.WebSocketMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public final class DataDispatchRunnable implements Runnable {
    /**
     * Chooses the path in run(): 0 handles a realtime sleep message, and every other value is a
     * watch sync result.
     */
    public final int dataType;
    public final Object target;
    public final Object payload;

    public DataDispatchRunnable(Object target, int dataType, Object payload) {
        this.dataType = dataType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.dataType) {
            case 0:
                DeviceDetailFragment fragment = (DeviceDetailFragment) this.target;
                WebSocketMessage message = (WebSocketMessage) this.payload;
                Object data = message.getData();
                // A message with null data produces no update.
                if (data != null) {
                    String text = data.toString();
                    if (text != null) {
                        // The payload arrives as a map's toString(): "{key=value, key=value}"
                        Map<String, String> fields = new LinkedHashMap<>();
                        // Trims the text, then strips the outer braces only when both are present.
                        // For example, "{occur=1, bed=0}" becomes "occur=1, bed=0".
                        String body = StringsKt.removeSurrounding(StringsKt.trim(text).toString(), "{", "}");
                        if (!StringsKt.isBlank(body)) {
                            // Entries are split on exactly ", ". Within each entry, only the first
                            // '=' separates the key from the value.
                            for (String entry : (List<String>) StringsKt.split(body, new String[]{", "}, false, 0)) {
                                int separator = StringsKt.indexOf(entry, '=', 0, false);
                                // Entries with no '=' or with an empty key (separator at 0) are
                                // skipped. A later duplicate key overwrites an earlier one.
                                if (separator > 0) {
                                    // Key and value are trimmed, so "bed = 0" yields key "bed" and
                                    // value "0".
                                    String key = StringsKt.trim(entry.substring(0, separator)).toString();
                                    String value = StringsKt.trim(entry.substring(separator + 1)).toString();
                                    fields.put(key, value);
                                }
                            }
                        }

                        // Keys absent from the message give null here.
                        String occur = fields.get("occur");
                        String active = fields.get("active");
                        String bodyMotion = fields.get("bodyMotion");
                        String bed = fields.get("bed");
                        String heartBeat = fields.get("heartBeat");
                        String breathNumber = fields.get("breathNumber");
                        // Each field goes through toLongOrNull, so "72" becomes 72, while a
                        // missing, non-numeric or decimal value such as "72.5" becomes null.
                        LampSleepRealtimeData realtimeData = new LampSleepRealtimeData(
                                occur != null ? StringsKt.toLongOrNull(occur) : null,
                                active != null ? StringsKt.toLongOrNull(active) : null,
                                bodyMotion != null ? StringsKt.toLongOrNull(bodyMotion) : null,
                                bed != null ? StringsKt.toLongOrNull(bed) : null,
                                heartBeat != null ? StringsKt.toLongOrNull(heartBeat) : null,
                                breathNumber != null ? StringsKt.toLongOrNull(breathNumber) : null);
                        fragment.showRealtimeData(realtimeData);
                    }
                }
                return;
            default:
                WatchSdkManager.dispatchSyncResult((WatchSyncDataCallback) this.target, (List) this.payload);
        }
    }
}
