/*
 * Converts between JL watch dial ids, which start with "watch" and end with AizoConfig's
 * JL_DIAL_ID_AFT (both checked case-insensitively), and dial paths or bare names.
 */
package com.obdevex.aizo.util;

import com.obdevex.aizo.base.AizoConfig;

import kotlin.text.StringsKt;

/**
 * dial辅助工具
 */

public final class DialUtil {

    public static final DialUtil INSTANCE = new DialUtil();

    private DialUtil() {
    }

    /**
     * dialid转手表dial路劲，仅限JL手表
     */
    public static String dialId2Path(String dialId) {
        if (!isJlDialId(dialId)) {
            return null;
        }
        try {
            if (dialId != null) {
                // The first 8 characters, uppercased, follow "/": "watch001" plus the suffix gives
                // "/WATCH001", and an id shorter than 8 characters throws inside the try and
                // yields null.
                return "/" + dialId.substring(0, 8).toUpperCase();
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 判断是否是jl手表表盘id, 仅手表返回的dial id
     */
    public static boolean isJlDialId(String dialId) {
        if (dialId != null && StringsKt.startsWith(dialId, "watch", true) && StringsKt.endsWith(dialId, AizoConfig.INSTANCE.getJL_DIAL_ID_AFT(), true)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是jl手表合法dial name（手表返回）
     */
    public static boolean isJlWatchPath(String dialPathOrname) {
        if (dialPathOrname != null && StringsKt.startsWith(StringsKt.replace(dialPathOrname, "/", "", false), "watch", true)) {
            return true;
        }
        return false;
    }

    /**
     * dialname转手表dialid
     */
    public static String pathorName2DialId(String dialPathOrname) {
        if (!isJlWatchPath(dialPathOrname)) {
            return null;
        }
        // All slashes are removed and the name is uppercased before the suffix is appended, so
        // "/WATCH001" gives "WATCH001" plus the suffix.
        return StringsKt.replace(dialPathOrname, "/", "", false).toUpperCase() + AizoConfig.INSTANCE.getJL_DIAL_ID_AFT();
    }
}
