/*
 * Holds one signal extreme and its index; with no setters, only the two-argument constructor gives
 * them values.
 */
package com.yc.utesdk.bean;

/**
 * 功能：信号极值及其索引
 */
public class SigMaxMinInfo {

    private double mValue;
    private int mIdx;

    public SigMaxMinInfo(double value,int idx){
        mValue = value;
        mIdx = idx;
    }

    public SigMaxMinInfo(){

    }

    public int getIdx() {
        return mIdx;
    }

    public double getValue() {
        return mValue;
    }
}
