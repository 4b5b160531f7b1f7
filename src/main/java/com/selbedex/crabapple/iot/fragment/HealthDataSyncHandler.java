/*
 * Opens the detail screen for a tapped health card, chosen by its title. The title is matched by
 * its hashCode and then confirmed with equals. Five titles (HRV, heart rate, sleep, blood oxygen
 * and body temperature) build a TheRouter Navigator with the extras imei, deviceType, deviceModel
 * and date, then navigate with the fragment's context. All eight titles first need a bound device;
 * otherwise a "please bind a device first" toast is shown. Blood pressure, stress and ECG only
 * ever show that toast, and unknown titles do nothing.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.iot.model.HealthData;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.interceptor.AutowiredParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.LinkedList;
import java.util.Locale;

public final class HealthDataSyncHandler extends Lambda implements Function1 {
    public final HealthHomeFragment healthHomeFragment;

    public HealthDataSyncHandler(HealthHomeFragment healthHomeFragment) {
        super(1);
        this.healthHomeFragment = healthHomeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        HealthData healthData = (HealthData) obj;
        // Formatted once and sent as the "date" extra by every route below.
        String date = HealthHomeFragment.formatDate(healthData.getTimeMillis());
        // The case value narrows the match and equals confirms it, so a different title with the
        // same hash falls through to break with no effect.
        switch (healthData.getTitle().hashCode()) {
            case 71820:
                if (healthData.getTitle().equals("HRV")) {
                    // Checked before any route is built; when no device is bound, only the toast
                    // is shown.
                    if (!this.healthHomeFragment.isDeviceBound) {
                        this.healthHomeFragment.showToast("请先绑定设备");
                        break;
                    } else {
                        LinkedList<AutowiredParser> linkedList = TheRouter.getParserList();
                        // Heart rate variability screen.
                        Navigator routeBuilder = new Navigator("/device/hrv");
                        WearableDeviceDTO wearableDeviceDTO = this.healthHomeFragment.wearableDevice;
                        String deviceModel = null;
                        // Device fields are read one by one from the fragment. When no wearable
                        // device is set, imei, deviceType and deviceModel are all put as null
                        // while date is still set.
                        String imei = wearableDeviceDTO != null ? wearableDeviceDTO.getImei() : null;
                        // Locale.ROOT keeps the lowercasing the same on every device locale.
                        String imei2 = imei != null ? imei.toLowerCase(Locale.ROOT) : null;
                        routeBuilder.getExtras().putString("imei", imei2);
                        WearableDeviceDTO wearableDeviceDTO2 = this.healthHomeFragment.wearableDevice;
                        Integer deviceType = wearableDeviceDTO2 != null ? wearableDeviceDTO2.getDeviceType() : null;
                        // The Integer is sent as text, so 3 becomes "3", and null stays null.
                        routeBuilder.getExtras().putString("deviceType", deviceType != null ? deviceType.toString() : null);
                        WearableDeviceDTO wearableDeviceDTO3 = this.healthHomeFragment.wearableDevice;
                        if (wearableDeviceDTO3 != null) {
                            deviceModel = wearableDeviceDTO3.getDeviceModel();
                        }
                        routeBuilder.getExtras().putString("deviceModel", deviceModel);
                        routeBuilder.getExtras().putString("date", date);
                        // Navigates with whatever context the fragment holds at the time of the
                        // tap.
                        routeBuilder.navigation(this.healthHomeFragment.getContext());
                        break;
                    }
                }
                break;
            case 789540:
                // Heart rate card: same extras as HRV, different route.
                if (healthData.getTitle().equals("心率")) {
                    if (!this.healthHomeFragment.isDeviceBound) {
                        this.healthHomeFragment.showToast("请先绑定设备");
                        break;
                    } else {
                        LinkedList<AutowiredParser> linkedList2 = TheRouter.getParserList();
                        Navigator routeBuilder2 = new Navigator("/device/heartRate");
                        WearableDeviceDTO wearableDeviceDTO4 = this.healthHomeFragment.wearableDevice;
                        String imei3 = wearableDeviceDTO4 != null ? wearableDeviceDTO4.getImei() : null;
                        String imei4 = imei3 != null ? imei3.toLowerCase(Locale.ROOT) : null;
                        routeBuilder2.getExtras().putString("imei", imei4);
                        WearableDeviceDTO wearableDeviceDTO5 = this.healthHomeFragment.wearableDevice;
                        Integer deviceType2 = wearableDeviceDTO5 != null ? wearableDeviceDTO5.getDeviceType() : null;
                        routeBuilder2.getExtras().putString("deviceType", deviceType2 != null ? deviceType2.toString() : null);
                        WearableDeviceDTO wearableDeviceDTO6 = this.healthHomeFragment.wearableDevice;
                        routeBuilder2.getExtras().putString("deviceModel", wearableDeviceDTO6 != null ? wearableDeviceDTO6.getDeviceModel() : null);
                        routeBuilder2.getExtras().putString("date", date);
                        routeBuilder2.navigation(this.healthHomeFragment.getContext());
                        break;
                    }
                }
                break;
            case 977887:
                // Sleep card, routed under the sleep module instead of the device module.
                if (healthData.getTitle().equals("睡眠")) {
                    if (!this.healthHomeFragment.isDeviceBound) {
                        this.healthHomeFragment.showToast("请先绑定设备");
                        break;
                    } else {
                        LinkedList<AutowiredParser> linkedList3 = TheRouter.getParserList();
                        Navigator routeBuilder3 = new Navigator("/sleep/detail");
                        WearableDeviceDTO wearableDeviceDTO7 = this.healthHomeFragment.wearableDevice;
                        String imei5 = wearableDeviceDTO7 != null ? wearableDeviceDTO7.getImei() : null;
                        String imei6 = imei5 != null ? imei5.toLowerCase(Locale.ROOT) : null;
                        routeBuilder3.getExtras().putString("imei", imei6);
                        WearableDeviceDTO wearableDeviceDTO8 = this.healthHomeFragment.wearableDevice;
                        Integer deviceType3 = wearableDeviceDTO8 != null ? wearableDeviceDTO8.getDeviceType() : null;
                        routeBuilder3.getExtras().putString("deviceType", deviceType3 != null ? deviceType3.toString() : null);
                        WearableDeviceDTO wearableDeviceDTO9 = this.healthHomeFragment.wearableDevice;
                        routeBuilder3.getExtras().putString("deviceModel", wearableDeviceDTO9 != null ? wearableDeviceDTO9.getDeviceModel() : null);
                        routeBuilder3.getExtras().putString("date", date);
                        routeBuilder3.navigation(this.healthHomeFragment.getContext());
                        break;
                    }
                }
                break;
            case 1108967:
                // Blood oxygen card: same extras as the other routes.
                if (healthData.getTitle().equals("血氧")) {
                    if (!this.healthHomeFragment.isDeviceBound) {
                        this.healthHomeFragment.showToast("请先绑定设备");
                        break;
                    } else {
                        LinkedList<AutowiredParser> linkedList4 = TheRouter.getParserList();
                        Navigator routeBuilder4 = new Navigator("/device/oxygen");
                        WearableDeviceDTO wearableDeviceDTO10 = this.healthHomeFragment.wearableDevice;
                        String imei7 = wearableDeviceDTO10 != null ? wearableDeviceDTO10.getImei() : null;
                        String imei8 = imei7 != null ? imei7.toLowerCase(Locale.ROOT) : null;
                        routeBuilder4.getExtras().putString("imei", imei8);
                        WearableDeviceDTO wearableDeviceDTO11 = this.healthHomeFragment.wearableDevice;
                        Integer deviceType4 = wearableDeviceDTO11 != null ? wearableDeviceDTO11.getDeviceType() : null;
                        routeBuilder4.getExtras().putString("deviceType", deviceType4 != null ? deviceType4.toString() : null);
                        WearableDeviceDTO wearableDeviceDTO12 = this.healthHomeFragment.wearableDevice;
                        routeBuilder4.getExtras().putString("deviceModel", wearableDeviceDTO12 != null ? wearableDeviceDTO12.getDeviceModel() : null);
                        routeBuilder4.getExtras().putString("date", date);
                        routeBuilder4.navigation(this.healthHomeFragment.getContext());
                        break;
                    }
                }
                break;
            case 657718:
                // Body temperature card: same extras as the other routes.
                if (healthData.getTitle().equals("体温")) {
                    if (!this.healthHomeFragment.isDeviceBound) {
                        this.healthHomeFragment.showToast("请先绑定设备");
                        break;
                    } else {
                        LinkedList<AutowiredParser> linkedList5 = TheRouter.getParserList();
                        Navigator routeBuilder5 = new Navigator("/device/temperature");
                        WearableDeviceDTO wearableDeviceDTO13 = this.healthHomeFragment.wearableDevice;
                        String imei9 = wearableDeviceDTO13 != null ? wearableDeviceDTO13.getImei() : null;
                        String imei10 = imei9 != null ? imei9.toLowerCase(Locale.ROOT) : null;
                        routeBuilder5.getExtras().putString("imei", imei10);
                        WearableDeviceDTO wearableDeviceDTO14 = this.healthHomeFragment.wearableDevice;
                        Integer deviceType5 = wearableDeviceDTO14 != null ? wearableDeviceDTO14.getDeviceType() : null;
                        routeBuilder5.getExtras().putString("deviceType", deviceType5 != null ? deviceType5.toString() : null);
                        WearableDeviceDTO wearableDeviceDTO15 = this.healthHomeFragment.wearableDevice;
                        routeBuilder5.getExtras().putString("deviceModel", wearableDeviceDTO15 != null ? wearableDeviceDTO15.getDeviceModel() : null);
                        routeBuilder5.getExtras().putString("date", date);
                        routeBuilder5.navigation(this.healthHomeFragment.getContext());
                        break;
                    }
                }
                break;
            case 1102667:
                // Blood pressure has no route here; a bound device leads to no action.
                if (healthData.getTitle().equals("血压")) {
                    if (!this.healthHomeFragment.isDeviceBound) {
                        this.healthHomeFragment.showToast("请先绑定设备");
                        break;
                    }
                }
                break;
            case 684144:
                // Stress also has no route; only the unbound toast is shown.
                if (healthData.getTitle().equals("压力")) {
                    if (!this.healthHomeFragment.isDeviceBound) {
                        this.healthHomeFragment.showToast("请先绑定设备");
                        break;
                    }
                }
                break;
            case 24511340:
                // ECG also has no route; only the unbound toast is shown.
                if (healthData.getTitle().equals("心电图")) {
                    if (!this.healthHomeFragment.isDeviceBound) {
                        this.healthHomeFragment.showToast("请先绑定设备");
                        break;
                    }
                }
                break;
        }
        // The Function1 contract needs a value; callers get Unit in every case.
        return Unit.INSTANCE;
    }
}
