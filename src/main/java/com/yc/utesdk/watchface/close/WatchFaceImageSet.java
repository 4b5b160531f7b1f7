/*
 * Holds three bitmaps together with progress, alpha and offset values for one watch face image
 * set. The fields are public and can also be reached through getters and setters. No method
 * computes or checks anything, so whatever is assigned is returned as is. A new instance starts
 * with null bitmaps and zero floats.
 */
package com.yc.utesdk.watchface.close;

import android.graphics.Bitmap;

public class WatchFaceImageSet {
    public Bitmap bitmapThree;
    public Bitmap bitmapTwo;
    public Bitmap bitmapOne;
    public float progress;
    public float alpha;
    public float offset;

    public WatchFaceImageSet() {
    }

    public Bitmap getBitmapThree() {
        return bitmapThree;
    }

    public Bitmap getBitmapTwo() {
        return bitmapTwo;
    }

    public Bitmap getBitmapOne() {
        return bitmapOne;
    }

    public void setBitmapThree(Bitmap bitmapThree) {
        this.bitmapThree = bitmapThree;
    }

    public void setBitmapTwo(Bitmap bitmapTwo) {
        this.bitmapTwo = bitmapTwo;
    }

    public void setBitmapOne(Bitmap bitmapOne) {
        this.bitmapOne = bitmapOne;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getOffset() {
        return offset;
    }

    public float getProgress() {
        return progress;
    }

}
