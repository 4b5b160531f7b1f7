package com.selbedex.crabapple.iot.activity;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

/**
 * 收到事件时关闭 EducationActivity
 */
public final class ActivityFinishConsumer<T> implements Consumer {
    public final Object targetView;
    public final EducationActivity activity;

    public ActivityFinishConsumer(ImageView imageView, EducationActivity educationActivity) {
        this.targetView = imageView;
        this.activity = educationActivity;
    }

    /**
     * Any event closes the activity. The event must be an Unit, or the cast throws and finish is
     * never reached.
     */
    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        // An ImageView is always a View, so this cast cannot fail.
        View view = (View) this.targetView;
        EducationActivity educationActivity = this.activity;
        educationActivity.finish();
    }
}
