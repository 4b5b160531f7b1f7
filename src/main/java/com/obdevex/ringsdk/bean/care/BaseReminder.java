package com.obdevex.ringsdk.bean.care;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseReminder implements Parcelable {
    /**
     * Entry point for subclasses; the marker argument is unused.
     */
    public BaseReminder(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Used by the Kotlin subclasses.
     */
    protected BaseReminder() {
    }



}
