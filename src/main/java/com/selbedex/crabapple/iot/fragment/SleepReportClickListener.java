/*
 * Opens the sleep report route for the device shown in a DeviceDetailFragment, passing its imei as
 * the imei extra.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.View;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.interceptor.AutowiredParser;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.iot.model.DeviceDetailData;

import java.util.LinkedList;

public final class SleepReportClickListener implements View.OnClickListener {
    public final DeviceDetailFragment fragment;

    public SleepReportClickListener(DeviceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DeviceDetailFragment fragment = this.fragment;
        // 访问静态字段以确保路由类已初始化
        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
        Navigator builder = new Navigator("/device/sleep/report");
        DeviceDetailData data = (DeviceDetailData) fragment.getViewModel().getDeviceData().getValue();
        Device device;
        String imei;
        // Any missing link, whether no data yet, no device or no imei, falls back to an empty imei
        // rather than skipping navigation.
        if (data == null || (device = data.getDevice()) == null || (imei = device.getImei()) == null) {
            imei = "";
        }
        builder.getExtras().putString("imei", imei);
        // getContext returns null once the fragment is detached, and navigation is given that
        // value as is.
        builder.navigation(fragment.getContext());
    }
}
