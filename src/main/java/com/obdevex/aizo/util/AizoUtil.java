/*
 * Stateless helpers that report device and environment facts: asset listings through the context
 * AizoProvider supplies, screen-size scaling built on IntExtKt.divApp, a manufacturer code, the
 * whole-hour time zone offset and a language code. The methods share no state and need no call
 * order.
 */
package com.obdevex.aizo.util;

import android.os.Build;

import com.obdevex.aizo.base.AizoProvider;
import com.obdevex.aizo.ext.IntExtKt;

import kotlin.collections.ArraysKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 公共工具类
 */

public final class AizoUtil {

    public static final AizoUtil INSTANCE = new AizoUtil();

    private AizoUtil() {
    }

    public final List<String> getAssetsFolder(String path) throws IOException {
        String[] list = AizoProvider.Companion.getContext().getAssets().list(path);
        // A null listing becomes a new empty list, so callers never get null; an IOException from
        // list still propagates.
        return list != null ? ArraysKt.toList(list) : new ArrayList<>();
    }

    public final boolean hasAssetsFolder(String path) throws IOException {
        String[] list = AizoProvider.Companion.getContext().getAssets().list(path);
        // Only a non-null, non-empty listing counts, so an empty folder reports false.
        return !(list == null || list.length == 0);
    }

    public final int getHeight(int screenHeight, double realWidthScale) {
        return (int) IntExtKt.divApp(screenHeight, realWidthScale);
    }

    /**
     * 求屏幕宽度与高度长度比
     *
     * @param width  宽度长度
     * @param height 高度长度
     * @return 长度比
     */
    public final double getWidthScale(int width, int height) {
        return IntExtKt.divApp(width, (double) height) * 1.0;
    }

    /**
     * 屏幕适配
     * 在不改变实际宽高长度比下对参考的设计尺寸缩放到实际屏幕
     */
    public final int[] getScaleMaxPiex(int width, int height, int realWidth, int realHeight) {
        double realWscale = getWidthScale(realWidth, realHeight);
        double wscale = getWidthScale(width, height);
        int realWidth1 = width;
        int realHeight1 = height;
        if (realWscale != wscale) {
            // When the actual and design ratios differ, landscape keeps the design width and
            // derives the height from the actual ratio, while portrait or square keeps the design
            // height and derives the width; equal ratios return the design size unchanged.
            if (realWidth > realHeight) {
                realHeight1 = (int) (IntExtKt.divApp(realHeight, (double) realWidth) * width);
            } else {
                realWidth1 = (int) (IntExtKt.divApp(realWidth, (double) realHeight) * height);
            }
        }
        return new int[]{realWidth1, realHeight1};
    }

    public static int getRom() {
        String man = Build.MANUFACTURER;
        Locale locale = Locale.getDefault();
        String key = man.toLowerCase(locale);
        // Hash values only pick a branch, and equals confirms the name, so the four listed
        // manufacturers give 1 to 4 and anything else gives 0.
        switch (key.hashCode()) {
            case -759499589:
                if (key.equals("xiaomi")) {
                    return 2;
                }
                break;
            case -1206476313:
                if (key.equals("huawei")) {
                    return 1;
                }
                break;
            case 3418016:
                if (key.equals("oppo")) {
                    return 3;
                }
                break;
            case 3620012:
                if (key.equals("vivo")) {
                    return 4;
                }
                break;
        }
        return 0;   //标准安卓
    }

    /**
     * 时区
     *
     * @return 时区时差
     */
    public final int getTimeZone() {
        // Takes the default zone's current offset, daylight saving included, and cuts it to whole
        // hours by integer division: +5:30 gives 19800000 / 3600000 = 5, and -3:30 gives -3.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    }

    /**
     * @return 当前语言环境
     */
    public static int getLanguage() {
        int tarLanguage;
        String language = Locale.getDefault().getLanguage();
        Locale locale = Locale.getDefault();
        String key = language.toUpperCase(locale);
        // Branches are picked by hash and confirmed by equals: ZH, HK and TW give 0, RU gives 2,
        // and any other key, including a hash match that fails equals, gives 1.
        switch (key.hashCode()) {
            case 2307:
                if (key.equals("HK")) {
                    tarLanguage = 0;
                    break;
                }
                tarLanguage = 1;
                break;
            case 2627:
                if (key.equals("RU")) {
                    tarLanguage = 2;
                    break;
                }
                tarLanguage = 1;
                break;
            case 2691:
                if (key.equals("TW")) {
                    tarLanguage = 0;
                    break;
                }
                tarLanguage = 1;
                break;
            case 2862:
                if (key.equals("ZH")) {
                    tarLanguage = 0;
                    break;
                }
                tarLanguage = 1;
                break;
            default:
                tarLanguage = 1;
                break;
        }
        return tarLanguage;
    }
}
