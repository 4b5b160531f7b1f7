/*
 * Handles a throttled tap on the go button shown after a successful bind. It first removes
 * finishRunnable so the page does not close on its own while this runs. It then routes to
 * /device/detail with two extras: deviceId set to the activity's lowercased-MAC key, and
 * deviceType set to DeviceHub's current type code, or the bracelet code when no type is set.
 * Finally it finishes the activity itself. The button is kept but never read.
 */
package com.selbedex.crabapple.iot.activity;

import android.os.BaseBundle;
import android.widget.Button;

import com.selbedex.crabapple.iot.model.DeviceType;

import device.sync.DeviceHub;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.LinkedList;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;


public final class DeviceDetailClickConsumer<T> implements Consumer {
    public final Object button;
    public final AddBluetoothDeviceActivity activity;

    public DeviceDetailClickConsumer(Button button, AddBluetoothDeviceActivity activity) {
        this.button = button;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        AddBluetoothDeviceActivity addBluetoothDeviceActivity = activity;
        addBluetoothDeviceActivity.mainHandler.removeCallbacks(addBluetoothDeviceActivity.finishRunnable);
        LinkedList linkedList = TheRouter.getParserList();
        String path = "/device/detail";
        Navigator routeBuilder = new Navigator(path);
        BaseBundle extras = routeBuilder.getExtras();
        extras.putString("deviceId", addBluetoothDeviceActivity.deviceImei);
        DeviceType currentType = DeviceHub.getInstance().currentType;
        int deviceTypeValue = currentType != null ? currentType.getCode() : DeviceType.SMART_BRACELET.getCode();
        extras.putInt("deviceType", deviceTypeValue);
        routeBuilder.navigation((android.content.Context) null);
        addBluetoothDeviceActivity.finish();
    }
}
