/*
 * On a Unit event, opens a time picker titled "开始时间" preset to the fragment's startHour and
 * startMinute. The chosen time goes to StartTimeSelectedCallback, which stores and saves it.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.alarm.TimePickerDialogs;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import io.reactivex.rxjava3.functions.Consumer;

public final class StartTimePicker<T> implements Consumer {
    public final Object layout;
    public final BloodOxygenSettingFragment fragment;

    public StartTimePicker(LinearLayout linearLayout, BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        this.layout = linearLayout;
        this.fragment = bloodOxygenSettingFragment;
    }

    @Override
    public final void accept(Object obj) {
        Unit it = (Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        BloodOxygenSettingFragment fragment = this.fragment;
        int hr = fragment.startHour;
        int min = fragment.startMinute;
        // The callback holds the fragment itself, so it writes the picked values into the
        // fragment's fields when the user confirms.
        StartTimeSelectedCallback callback = new StartTimeSelectedCallback(fragment);
        FragmentActivity activity = fragment.getActivity();
        // If the fragment has no activity, for example after it is detached, no dialog opens and
        // the event is dropped.
        if (activity != null) {
            TimePickerDialogs.showTimePicker(activity, "开始时间", hr, min, callback);
        }
    }
}
