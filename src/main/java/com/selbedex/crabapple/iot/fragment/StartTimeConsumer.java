/*
 * On a click emission, opens a time picker preset to the fragment's stored start hour and minute;
 * the picked time goes to StartTimeSelectedAction, which stores it and submits the schedule.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.functions.Consumer;
import app.alarm.TimePickerDialogs;

public final class StartTimeConsumer<T> implements Consumer {
    public final Object layout;
    public final DoNotDisturbFragment fragment;

    public StartTimeConsumer(LinearLayout linearLayout, DoNotDisturbFragment doNotDisturbFragment) {
        this.layout = linearLayout;
        this.fragment = doNotDisturbFragment;
    }

    @Override
    public final void accept(Object unit) {
        Intrinsics.checkNotNullParameter((Unit) unit, "it");
        // Reading the fields at click time means the picker reopens on the most recently chosen
        // start time.
        int startHour = this.fragment.startHour;
        int startMinute = this.fragment.startMinute;
        StartTimeSelectedAction startTimeSelectedAction = new StartTimeSelectedAction(this.fragment);
        FragmentActivity activity = this.fragment.getActivity();
        // With no attached activity the click is dropped and no picker is shown.
        if (activity != null) {
            TimePickerDialogs.showTimePicker(activity, "开始时间", startHour, startMinute, startTimeSelectedAction);
        }
    }
}
