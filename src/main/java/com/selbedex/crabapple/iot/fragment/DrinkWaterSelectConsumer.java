/*
 * Forwards each click emission from the drink-water row to the reminder fragment; the layout is
 * only kept as a field and is not read when handling the click.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.LinearLayout;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drink-water row click sent to handleReminderClick. DrinkWaterIntervalClickConsumer sends the same
 * item to handleReminderDetailClick instead.
 */
public final class DrinkWaterSelectConsumer<T> implements Consumer {
    public final Object layout;
    public final HealthReminderFragment fragment;

    public DrinkWaterSelectConsumer(LinearLayout linearLayout, HealthReminderFragment healthReminderFragment) {
        this.layout = linearLayout;
        this.fragment = healthReminderFragment;
    }

    @Override
    public final void accept(Object obj) {
        // The cast to Unit fails for any other emitted type, so this consumer must be subscribed
        // to a Unit click stream.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        HealthReminderFragment.handleReminderClick(this.fragment, HealthReminderFragment.ReminderItem.DRINK_WATER);
    }
}
