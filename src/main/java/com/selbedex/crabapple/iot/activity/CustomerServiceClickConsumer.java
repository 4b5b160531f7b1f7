/*
 * An RxJava Consumer for click events: accept ignores the emitted item and opens the
 * customer-service route through TheRouter, passing a null context to navigation, so the tap
 * itself supplies nothing to the route.
 */
package com.selbedex.crabapple.iot.activity;

import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.LinkedList;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;


public final class CustomerServiceClickConsumer<T> implements Consumer {
    public final Object view;
    public final AddBluetoothDeviceActivity activity;

    public CustomerServiceClickConsumer(TextView view, AddBluetoothDeviceActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        LinkedList linkedList = TheRouter.getParserList();
        // Each tap opens the customer-service route without passing any extras.
        new Navigator("crabapple://action/customer/service").navigation((android.content.Context) null);
    }
}
