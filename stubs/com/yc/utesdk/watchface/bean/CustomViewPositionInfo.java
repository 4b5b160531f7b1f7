// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.watchface.bean;

import android.graphics.Bitmap;

public class CustomViewPositionInfo {
    public int viewType;
    public int viewX;
    public int viewY;
    public int viewWith;
    public int viewHeight;
    public boolean isViewDisplay;
    public Bitmap viewBitmap;

    public CustomViewPositionInfo() {
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewX() {
        return viewX;
    }

    public void setViewX(int viewX) {
        this.viewX = viewX;
    }

    public int getViewY() {
        return viewY;
    }

    public void setViewY(int viewY) {
        this.viewY = viewY;
    }

    public int getViewWith() {
        return viewWith;
    }

    public void setViewWith(int viewWith) {
        this.viewWith = viewWith;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public boolean isViewDisplay() {
        return isViewDisplay;
    }

    public void setViewDisplay(boolean isViewDisplay) {
        this.isViewDisplay = isViewDisplay;
    }

    public Bitmap getViewBitmap() {
        return viewBitmap;
    }

    public void setViewBitmap(Bitmap viewBitmap) {
        this.viewBitmap = viewBitmap;
    }
}
