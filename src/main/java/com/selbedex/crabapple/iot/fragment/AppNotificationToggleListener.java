/*
 * Switch listener for one row of AppNotificationAdapter: on each checked change it sends the
 * captured item's packageName and the new state to the adapter's toggleCallback. The adapter
 * attaches it only after setting the switch from config, so the initial state is not reported.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

public final class AppNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AppNotificationAdapter adapter;
    public final AppNotificationItem item;

    public AppNotificationToggleListener(AppNotificationAdapter appNotificationAdapter, AppNotificationItem appNotificationItem) {
        this.adapter = appNotificationAdapter;
        this.item = appNotificationItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppNotificationAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        AppNotificationItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        // Boxed because the Kotlin Function2 takes object arguments.
        Boolean valueOf = Boolean.valueOf(isChecked);
        adapter.toggleCallback.invoke(item.packageName, valueOf);
    }
}
