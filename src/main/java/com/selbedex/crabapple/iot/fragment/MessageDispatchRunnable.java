/*
 * Runs one of two deferred actions chosen by type: type 0 copies device properties from a
 * WebSocket message into a DeviceDetailFragment, and any other type passes a list to a
 * UteListenerManager. The view and value fields must hold the classes that type expects, or run
 * throws ClassCastException.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.network.model.WebSocketMessage;
import com.yc.utesdk.listener.UteListenerManager;

import java.util.List;
import java.util.Map;

public final class MessageDispatchRunnable implements Runnable {
    public final int type;
    public final Object view;
    public final Object value;

    public MessageDispatchRunnable(Object view, int type, Object value) {
        this.type = type;
        this.view = view;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DeviceDetailFragment deviceDetailFragment = (DeviceDetailFragment) this.view;
                WebSocketMessage webSocketMessage = (WebSocketMessage) this.value;
                Object data = webSocketMessage.getData();
                // A payload that is not a Map becomes null, so the whole message is skipped
                // instead of failing the cast below.
                if (!(data instanceof Map)) {
                    data = null;
                }
                Map map = (Map) data;
                if (map != null) {
                    // Each key is applied on its own, in the order power, lightMode, brightness; a
                    // key for which getStringValue returns null is skipped and leaves that
                    // property as it was.
                    String stringValue = DeviceDetailFragment.getStringValue("power", map);
                    if (stringValue != null) {
                        deviceDetailFragment.updateProperty("power", stringValue);
                    }
                    String stringValue2 = DeviceDetailFragment.getStringValue("lightMode", map);
                    if (stringValue2 != null) {
                        deviceDetailFragment.updateProperty("lightMode", stringValue2);
                    }
                    String stringValue3 = DeviceDetailFragment.getStringValue("brightness", map);
                    if (stringValue3 != null) {
                        deviceDetailFragment.updateProperty("brightness", stringValue3);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((UteListenerManager) this.view).uterktry((List) this.value);
                return;
        }
    }
}
