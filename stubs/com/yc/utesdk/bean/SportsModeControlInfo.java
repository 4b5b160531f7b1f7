// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class SportsModeControlInfo {
    public int sportsDurationTime;
    public float sportsDistance;
    public int sportsCalories;
    public float sportsPace;
    public boolean isGPSModes;
    public int sportsStep;

    public SportsModeControlInfo() {
    }

    public int getSportsDurationTime() {
        return sportsDurationTime;
    }

    public void setSportsDurationTime(int sportsDurationTime) {
        this.sportsDurationTime = sportsDurationTime;
    }

    public float getSportsDistance() {
        return sportsDistance;
    }

    public void setSportsDistance(float sportsDistance) {
        this.sportsDistance = sportsDistance;
    }

    public int getSportsCalories() {
        return sportsCalories;
    }

    public void setSportsCalories(int sportsCalories) {
        this.sportsCalories = sportsCalories;
    }

    public float getSportsPace() {
        return sportsPace;
    }

    public void setSportsPace(float sportsPace) {
        this.sportsPace = sportsPace;
    }

    public boolean isGPSModes() {
        return isGPSModes;
    }

    public void setGPSModes(boolean isGPSModes) {
        this.isGPSModes = isGPSModes;
    }

    public int getSportsStep() {
        return sportsStep;
    }

    public void setSportsStep(int sportsStep) {
        this.sportsStep = sportsStep;
    }
}
