/*
 * An RxJava consumer for click events: each emitted Unit makes the given fragment handle a detail
 * click on its sedentary reminder item. The layout passed in is stored with the fragment when the
 * consumer is built.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.LinearLayout;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sedentary row click sent to handleReminderDetailClick. SedentarySelectConsumer sends the same
 * item to handleReminderClick instead.
 */
public final class SedentaryIntervalClickConsumer<T> implements Consumer {
    public final Object layout;
    public final HealthReminderFragment fragment;

    public SedentaryIntervalClickConsumer(LinearLayout linearLayout, HealthReminderFragment healthReminderFragment) {
        this.layout = linearLayout;
        this.fragment = healthReminderFragment;
    }

    @Override
    public final void accept(Object obj) {
        // The cast and null check fail on any emitted value other than a non-null Unit.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        HealthReminderFragment.handleReminderDetailClick(this.fragment, HealthReminderFragment.ReminderItem.SEDENTARY);
    }
}
