// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class DeviceWidgetInfo {
    public int widgetId;
    public int widgetDisplayState;
    public int widgetPosition;

    public DeviceWidgetInfo() {
    }

    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public int getWidgetDisplayState() {
        return widgetDisplayState;
    }

    public void setWidgetDisplayState(int widgetDisplayState) {
        this.widgetDisplayState = widgetDisplayState;
    }

    public int getWidgetPosition() {
        return widgetPosition;
    }

    public void setWidgetPosition(int widgetPosition) {
        this.widgetPosition = widgetPosition;
    }
}
