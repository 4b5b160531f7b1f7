package com.selbedex.crabapple.iot.fragment;

import android.view.View;

import app.device2.RouteBuilder;
import app.route.RouteInterceptor;
import app.route.RouteRegistry;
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
        LinkedList<RouteInterceptor> interceptors = RouteRegistry.interceptors;
        RouteBuilder builder = new RouteBuilder("/device/sleep/report");
        DeviceDetailData data = (DeviceDetailData) fragment.getViewModel().getDeviceData().d();
        Device device;
        String imei;
        if (data == null || (device = data.getDevice()) == null || (imei = device.getImei()) == null) {
            imei = "";
        }
        builder.extras.putString("imei", imei);
        RouteBuilder.navigate(builder, fragment.getContext(), 2);
    }
}
