/*
 * Pairs a picture type with a whichPic number; both are plain ints, stored and returned unchanged.
 */
package com.yc.utesdk.watchface.bean;

public class CustomWatchFacePicType {
    private int type;
    private int whichPic;

    public CustomWatchFacePicType(int type, int whichPic) {
        this.type = type;
        this.whichPic = whichPic;
    }

    /**
     * Leaves both values at 0 until they are set.
     */
    public CustomWatchFacePicType(){}

    public int getType() {
        return type;
    }

    public int getWhichPic() {
        return whichPic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWhichPic(int whichPic) {
        this.whichPic = whichPic;
    }
}
