/*
 * Carries one picture entry of a custom watch face command: its start address, size, position,
 * data length, type, animation count and time, compression flag, bitmap and byte arrays. Instances
 * sort by type through compareTo, so a list of entries can be put in order before use. No field is
 * checked or derived, and each setter stores its argument as given.
 */
package com.yc.utesdk.watchface.bean;

import android.graphics.Bitmap;

/**
 * 自定义表盘命令封装
 */
public class CustomWatchFaceDataBean implements Comparable<CustomWatchFaceDataBean> {
    /**
     * All numeric fields default to 0. picDataLen is stored separately from picData, so nothing
     * keeps it equal to picData.length.
     */
    private int picStartAddress, picWidth, picHeight, x, y, picDataLen,type, animationCnt,animationTime;
    private Bitmap bitmaps;
    private byte[] picData, onePicData;
    private boolean compress;
    //此排序是升序
    @Override
    public int compareTo(CustomWatchFaceDataBean dataBean) {
        // Returns the difference of the two types. For example, type 2 against type 5 gives -3, so
        // a sort places type 2 before type 5.
        return this.getType()-dataBean.getType();

    }
    public int getAnimationCnt() {
        return animationCnt;
    }

    public int getAnimationTime() {
        return animationTime;
    }

    public Bitmap getBitmaps() {
        return bitmaps;
    }

    public boolean getCompress() {
        return compress;
    }

    public byte[] getOnePicData() {
        return onePicData;
    }

    public byte[] getPicData() {
        return picData;
    }

    public int getPicDataLen() {
        return picDataLen;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public int getPicStartAddress() {
        return picStartAddress;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setAnimationCnt(int animationCnt) {
        this.animationCnt = animationCnt;
    }

    public void setAnimationTime(int animationTime) {
        this.animationTime = animationTime;
    }
    public void setBitmaps(Bitmap bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setOnePicData(byte[] onePicData) {
        this.onePicData = onePicData;
    }

    public void setPicData(byte[] picData) {
        this.picData = picData;
    }

    public void setPicDataLen(int picDataLen) {
        this.picDataLen = picDataLen;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicStartAddress(int picStartAddress) {
        this.picStartAddress = picStartAddress;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Reads picData.length, so picData must be set before this is called or a
        // NullPointerException is thrown. onePicData and bitmaps are left out of the text.
        return "type=" + type + ",picWidth=" + picWidth  + ",picHeight=" + picHeight + ",x=" + x + ",y=" + y+",animationCnt=" + animationCnt+",compress=" + compress + ",picDataLen=" + picDataLen + ",picStartAddress=" + picStartAddress+",picData.length=" + picData.length;
    }
}
