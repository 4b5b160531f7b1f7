/*
 * Rx mapping step that ignores its numeric input and returns the watch-face SDK's result for
 * changing the face background to the given bitmap and color.
 */
package com.selbedex.crabapple.iot.fragment;

import android.graphics.Bitmap;

import com.yc.utesdk.watchface.open.WatchFaceUtil;

import io.reactivex.rxjava3.functions.Function;

public final class WatchFaceBackgroundFunction<T, R> implements Function {
    public final Bitmap background;
    public final int color;

    public WatchFaceBackgroundFunction(Bitmap background, int color) {
        this.background = background;
        this.color = color;
    }

    @Override
    public final Object apply(Object o) {
        ((Number) o).intValue();
        // The incoming value only triggers the call, and an input that is not a Number throws
        // ClassCastException.
        return WatchFaceUtil.getInstance().changeWatchFaceBackgroundAndColor(this.background, this.color);
    }
}
