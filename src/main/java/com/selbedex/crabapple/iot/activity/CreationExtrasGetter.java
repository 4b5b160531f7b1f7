/*
 * A no-argument function that returns the held activity's default ViewModel creation extras; they
 * are read from the activity each time invoke runs, not when this object is built.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public CreationExtrasGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Supplies the activity's default creation extras to the ViewModel factory.
        return activity.getDefaultViewModelCreationExtras();
    }
}
