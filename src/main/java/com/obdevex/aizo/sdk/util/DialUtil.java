/*
 * Builds watch-face file paths from a dial ID under directories held by AizoConfig.
 */
package com.obdevex.aizo.sdk.util;

import com.obdevex.aizo.base.AizoConfig;

import java.io.File;

public final class DialUtil {

    public static final DialUtil INSTANCE;

    static {
        INSTANCE = new DialUtil();
    }

    private DialUtil() {
    }

    /**
     * 表盘文件路径
     */
    public final String getDailFilePath(String dialId) {
        return AizoConfig.INSTANCE.getMarketSkinFilePath() + File.separator + dialId;
    }

    public final String getDiyDailThumbnailPath(String dialId) {
        // The thumbnail path uses the DIY directory and appends ".png", so ID "42" gives "<diy
        // dir>/42.png".
        return AizoConfig.INSTANCE.getMarketSkinDiyFilePath() + File.separator + dialId + ".png";
    }
}
