/*
 * On each emitted click, opens the route "/bloodOxygenSetting" through TheRouter. accept reads the
 * device id from the fragment's arguments at click time, not at construction, and sends it along
 * as the "imei" extra.
 */
package com.selbedex.crabapple.iot.fragment;

import android.os.BaseBundle;
import android.widget.LinearLayout;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.interceptor.AutowiredParser;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.LinkedList;

public final class BloodOxygenMonitorClickConsumer<T> implements Consumer {
    public final Object target;
    public final BraceletFragment fragment;

    public BloodOxygenMonitorClickConsumer(LinearLayout layout, BraceletFragment fragment) {
        this.target = layout;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object it) {
        // The emitted Unit carries no data and only signals that the click happened.
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        BaseBundle arguments = this.fragment.getArguments();
        String argumentDeviceId;
        if(arguments != null) {
            argumentDeviceId = arguments.getString("device_id");
        } else {
            argumentDeviceId = null;
        }

        String deviceId = argumentDeviceId;
        // Missing arguments and a missing "device_id" key both become an empty string, so
        // navigation still happens, with an empty "imei".
        if(argumentDeviceId == null) {
            deviceId = "";
        }

        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
        Navigator builder = new Navigator("/bloodOxygenSetting");
        builder.getExtras().putString("imei", deviceId);
        builder.navigation((android.content.Context) null);
    }
}
