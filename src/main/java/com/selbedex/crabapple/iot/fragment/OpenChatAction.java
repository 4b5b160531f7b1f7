/*
 * Opens the chat list for a device. The captured device's IMEI goes in as conversionId and the
 * captured device type as deviceType, and the detail fragment is the navigation source.
 */
package com.selbedex.crabapple.iot.fragment;

import com.therouter.router.Navigator;
import com.selbedex.crabapple.iot.model.DeviceDetailData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenChatAction extends Lambda implements Function1 {
    public final DeviceDetailData data;
    public final int deviceType;
    public final DeviceDetailFragment fragment;

    @Override
    public final Object invoke(Object value) {
        ((Number)value).intValue();
        Navigator ctx = new Navigator("/chat/list");
        ctx.getExtras().putString("conversionId", this.data.getDevice().getImei());
        ctx.getExtras().putInt("deviceType", this.deviceType);
        ctx.navigation(this.fragment);
        return Unit.INSTANCE;
    }

    public OpenChatAction(DeviceDetailData data, int deviceType, DeviceDetailFragment fragment) {
        super(1);
        this.data = data;
        this.deviceType = deviceType;
        this.fragment = fragment;
    }
}
