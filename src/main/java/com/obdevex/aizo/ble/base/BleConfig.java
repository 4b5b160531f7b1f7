/*
 * Process-wide store for the file paths used by the BLE code, plus fixed version constants. The
 * paths start empty and are filled in by BleProvider when it is created, so a read before that
 * returns empty strings. logcatPath is public, so it can also be written directly.
 */
package com.obdevex.aizo.ble.base;

public final class BleConfig {
    public static final BleConfig INSTANCE = new BleConfig();
    public static final String VERSION_NAME = "2.1.0";
    public static final int VERSION_CODE = 20100;

    private static String appFilePath = "";
    private static String sdFilePath = "";
    public static String logcatPath = "";

    private BleConfig() {
        super();
    }

    public final String getAppFilePath() {
        return appFilePath;
    }

    public final String getLogcatPath() {
        return logcatPath;
    }

    public final String getSdFilePath() {
        return sdFilePath;
    }

    public final void setAppFilePath(String path) {
        appFilePath = path;
    }

    public final void setLogcatPath(String path) {
        logcatPath = path;
    }

    public final void setSdFilePath(String path) {
        sdFilePath = path;
    }
}
