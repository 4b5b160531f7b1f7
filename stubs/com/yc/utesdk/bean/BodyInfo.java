// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class BodyInfo {
    public int bodyGender;
    public int bodyAge;
    public int bodyHeight;
    public float bodyWeight;

    public BodyInfo() {
    }

    public int getBodyGender() {
        return bodyGender;
    }

    public void setBodyGender(int bodyGender) {
        this.bodyGender = bodyGender;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public int getBodyHeight() {
        return bodyHeight;
    }

    public void setBodyHeight(int bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public float getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(float bodyWeight) {
        this.bodyWeight = bodyWeight;
    }
}
