/*
 * Static helpers for dial IDs and paths; the path lookups delegate to DialUtil.
 */
package com.obdevex.aizo.sdk.util;

public final class LibDialUtil {

    public static final LibDialUtil INSTANCE = new LibDialUtil();

    private LibDialUtil() {
    }

    public final int getDiyDialTopImageRes(int dialId) {
        return -1;
    }

    public static String getWatchDiyDailId(String dail) {
        // Keeps the last 16 characters, so a 20-character ID drops its first 4. Input shorter than
        // 16 characters throws StringIndexOutOfBoundsException.
        return dail.substring(dail.length() - 16);
    }

    public static boolean isDiyDailId(String dailId) {
        return dailId.length() > 16;
    }

    public static String getDailFilePath(String skinId) {
        return DialUtil.INSTANCE.getDailFilePath(skinId);
    }

    public final String getDiyDailThumbnailPath(String dailId) {
        return DialUtil.INSTANCE.getDiyDailThumbnailPath(dailId);
    }
}
