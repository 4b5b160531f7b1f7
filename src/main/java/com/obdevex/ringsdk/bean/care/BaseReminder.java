package com.obdevex.ringsdk.bean.care;

import android.os.Parcelable;

import intrinsics.h_2;

public abstract class BaseReminder implements Parcelable {
    /**
     * Entry point for subclasses; the marker argument is unused.
     */
    public BaseReminder(h_2 marker) {
        this();
    }

    /**
     * Private, so subclasses can only be built through the public constructor.
     */
    private BaseReminder() {
    }



}
