package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.functions.Consumer;
import app.alarm.TimePickerDialogs;

/**
 * Opens a time picker preset to the current start time; StartTimeSelectedAction receives the
 * picked time.
 */
public final class StartTimeConsumer<T> implements Consumer {
    public final Object $this_apply;
    public final DoNotDisturbFragment this$0;

    public StartTimeConsumer(LinearLayout linearLayout, DoNotDisturbFragment doNotDisturbFragment) {
        this.$this_apply = linearLayout;
        this.this$0 = doNotDisturbFragment;
    }

    @Override
    public final void accept(Object unit) {
        Intrinsics.checkNotNullParameter((Unit) unit, "it");
        int startHour = this.this$0.startHour;
        int startMinute = this.this$0.startMinute;
        StartTimeSelectedAction startTimeSelectedAction = new StartTimeSelectedAction(this.this$0);
        FragmentActivity activity = this.this$0.getActivity();
        // When the fragment is detached, getActivity is null and the click is dropped.
        if (activity != null) {
            TimePickerDialogs.showTimePicker(activity, "开始时间", startHour, startMinute, startTimeSelectedAction);
        }
    }
}
