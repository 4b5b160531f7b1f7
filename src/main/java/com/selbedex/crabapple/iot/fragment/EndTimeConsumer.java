/*
 * On a click emission, opens a time picker preset to the fragment's stored end hour and minute;
 * the chosen time is handed to EndTimeSelectedAction, which stores it and submits the schedule.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.functions.Consumer;
import app.alarm.TimePickerDialogs;

public final class EndTimeConsumer<T> implements Consumer {
    public final Object layout;
    public final DoNotDisturbFragment fragment;

    public EndTimeConsumer(LinearLayout linearLayout, DoNotDisturbFragment doNotDisturbFragment) {
        this.layout = linearLayout;
        this.fragment = doNotDisturbFragment;
    }

    @Override
    public final void accept(Object unit) {
        Intrinsics.checkNotNullParameter((Unit) unit, "it");
        int endHour = this.fragment.endHour;
        int endMinute = this.fragment.endMinute;
        EndTimeSelectedAction endTimeSelectedAction = new EndTimeSelectedAction(this.fragment);
        FragmentActivity activity = this.fragment.getActivity();
        // A fragment that is not attached yields no activity, and the click is then dropped
        // without showing a picker.
        if (activity != null) {
            TimePickerDialogs.showTimePicker(activity, "结束时间", endHour, endMinute, endTimeSelectedAction);
        }
    }
}
