package com.selbedex.crabapple.iot.activity;

import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.LinkedList;

import app.device2.RouteBuilder;

import router.RouteRegistry;

public final class AddBluetoothDeviceActivity$CustomerServiceClickConsumer<T> implements Consumer {
    public final Object view;
    public final AddBluetoothDeviceActivity activity;

    public AddBluetoothDeviceActivity$CustomerServiceClickConsumer(TextView view, AddBluetoothDeviceActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        LinkedList linkedList = RouteRegistry.interceptors;
        // Each tap opens the customer-service route without passing any extras.
        new RouteBuilder("crabapple://action/customer/service").navigate(null);
    }
}
