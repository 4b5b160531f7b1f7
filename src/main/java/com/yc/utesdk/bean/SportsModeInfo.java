/*
 * Describes a sport mode with a display status and a display position, and orders instances by
 * position so that sorting yields ascending display order.
 */
package com.yc.utesdk.bean;

public class SportsModeInfo implements Comparable<SportsModeInfo> {

    private int sportsMode;//运动模式
    private int displayStatus;//显示状态
    private int position;//显示的位置

    /**
     * Leaves displayStatus and position at 0.
     */
    public SportsModeInfo(int sportsMode) {
        this.sportsMode = sportsMode;
    }

    /**
     * Subtracts positions, so positions 2 and 5 give -3 and position 2 sorts first; equal
     * positions compare as 0 whatever the sportsMode.
     */
    @Override
    public int compareTo(SportsModeInfo info) {
        //从小到大
        return getPosition() - info.getPosition();
    }

    public SportsModeInfo(int sportsMode, int position) {
        this.sportsMode = sportsMode;
        this.position = position;
    }

    public SportsModeInfo(int sportsMode, int displayStatus, int position) {
        this.sportsMode = sportsMode;
        this.displayStatus = displayStatus;
        this.position = position;
    }

    public SportsModeInfo() {

    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    public int getPosition() {
        return position;
    }

    public int getSportsMode() {
        return sportsMode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSportsMode(int sportsMode) {
        this.sportsMode = sportsMode;
    }
}
