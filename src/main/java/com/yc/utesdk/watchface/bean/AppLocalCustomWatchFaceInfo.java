/*
 * Holds one built-in custom watch face resource for the app: a watch face shape type, a dpi string
 * and the path of its resource under assets. The values are set through the constructor or the
 * setters and read back unchanged.
 */
package com.yc.utesdk.watchface.bean;

/**
 * app内置自定义表盘资源
 */
public class AppLocalCustomWatchFaceInfo {

    //表盘形状类型
    private int watchFaceShapeType;
    //dpi
    private String dpi;
    //对应的asset下内置表盘资源路径
    private String assetPath;

    public AppLocalCustomWatchFaceInfo(int watchFaceShapeType, String dpi, String assetPath) {
        this.watchFaceShapeType = watchFaceShapeType;
        this.dpi = dpi;
        this.assetPath = assetPath;
    }

    /**
     * Leaves the shape type at 0 and both strings null until the setters are called.
     */
    public AppLocalCustomWatchFaceInfo() {

    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getDpi() {
        return dpi;
    }

    public int getWatchFaceShapeType() {
        return watchFaceShapeType;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public void setWatchFaceShapeType(int watchFaceShapeType) {
        this.watchFaceShapeType = watchFaceShapeType;
    }
}
