/*
 * Keeps the SDK's storage paths and fixed dial identifiers in static fields behind a singleton.
 * The path fields start as empty strings. AizoProvider.init fills them when its content provider
 * is created. Until then every path getter returns "", and any path built from them starts from an
 * empty string.
 */
package com.obdevex.aizo.base;

public final class AizoConfig {
    public static final String JL_DIAL_ID_AFT = "JL000000";
    public static final String JL_DIAL_BG = "BGP_W";
    public static final String JL_DIAL_FG = "VIE_W";

    /**
     * Set to the absolute path of the app's internal files directory.
     */
    private static String appFilePath = "";

    /**
     * Holds the base that both skin paths are built on, so it must be set before them.
     */
    private static String sdFilePath = "";

    private static String sdCacheFilePath = "";
    private static String marketSkinFilePath = "";
    private static String marketSkinDiyFilePath = "";

    public static final String VERSION_NAME = "2.1.2";

    public static final int VERSION_CODE = 20102;

    public static final AizoConfig INSTANCE = new AizoConfig();

    private AizoConfig() {
    }

    public final String getAppFilePath() {
        return appFilePath;
    }

    public final void setAppFilePath(String filePath) {
        appFilePath = filePath;
    }

    /**
     * Static, unlike the other getters; calling it through INSTANCE, as AizoProvider does, still
     * reads this same field.
     */
    public static String getSdFilePath() {
        return sdFilePath;
    }

    /**
     * Setting this later does not update the skin paths that were built from the earlier value.
     */
    public final void setSdFilePath(String filePath) {
        sdFilePath = filePath;
    }

    public final String getSdCacheFilePath() {
        return sdCacheFilePath;
    }

    public final void setSdCacheFilePath(String filePath) {
        sdCacheFilePath = filePath;
    }

    public final String getMarketSkinFilePath() {
        return marketSkinFilePath;
    }

    public final void setMarketSkinFilePath(String skinFilePath) {
        marketSkinFilePath = skinFilePath;
    }

    public final String getMarketSkinDiyFilePath() {
        return marketSkinDiyFilePath;
    }

    public final void setMarketSkinDiyFilePath(String skinDiyFilePath) {
        marketSkinDiyFilePath = skinDiyFilePath;
    }

    public final String getJL_DIAL_ID_AFT() {
        return JL_DIAL_ID_AFT;
    }

    public final String getJL_DIAL_BG() {
        return JL_DIAL_BG;
    }

    public final String getJL_DIAL_FG() {
        return JL_DIAL_FG;
    }
}
