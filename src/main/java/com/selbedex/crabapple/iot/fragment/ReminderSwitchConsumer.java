/*
 * RxJava consumer for a Unit event stream that toggles the health section of
 * ReminderManageFragment between expanded and collapsed, passing true as the second argument.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReminderSwitchConsumer<T> implements Consumer {
    public final Object view;
    public final ReminderManageFragment fragment;

    public ReminderSwitchConsumer(ImageView imageView, ReminderManageFragment reminderManageFragment) {
        this.view = imageView;
        this.fragment = reminderManageFragment;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        ReminderManageFragment reminderManageFragment = this.fragment;
        // Events that arrive while expandTransition is running are dropped, not queued, so rapid
        // taps cannot start a second toggle mid-transition.
        if (!reminderManageFragment.expandTransition.running) {
            reminderManageFragment.setHealthExpanded(!reminderManageFragment.isHealthExpanded, true);
        }
    }
}
