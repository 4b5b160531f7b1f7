/*
 * Protocol helpers for watch data: divisibility checks on received byte arrays, inclusive range
 * checks for readings, and conversion of minute counts into millisecond timestamps; all are static
 * and stateless.
 */
package com.obdevex.aizo.util;

import com.obdevex.aizo.ext.LongExtKt;

import java.util.Calendar;

/**
 * AIZO与手表的协议工具
 */

public final class BtSendUtil {

    public static final BtSendUtil INSTANCE = new BtSendUtil();

    private BtSendUtil() {
    }

    /**
     * 判断数组是否标准
     */
    public static boolean checkArray(byte[] array, int arrayCount) {
        if (array == null) {
            return false;
        }
        // An empty array passes because 0 % n is 0, and an arrayCount of 0 throws
        // ArithmeticException.
        return array.length % arrayCount == 0;
    }

    /**
     * 可用hr检测 范围:1-220
     */
    public static boolean isAvailHr(int hr) {
        return hr >= 1 && hr < 221;
    }

    /**
     * 可用bo检测 范围:1-100
     */
    public static boolean isAvailBo(int bo) {
        return bo >= 1 && bo < 101;
    }

    /**
     * 可用pre检测 范围:1-99
     */
    public static boolean isAvailPre(int pre) {
        return pre >= 1 && pre < 100;
    }

    /**
     * 起床入睡时间
     *
     * @param minMax          分钟
     * @param zeroPointClamed 已计算零点时间
     */
    public static long getSleepTimeLong(int minMax, long zeroPointClamed) {
        long dmin;
        // Minutes past 540 are taken as the previous day: 1380 gives zeroPointClamed minus one
        // hour, and 420 gives it plus seven hours.
        if (minMax > 9 * 60) {
            dmin = (minMax * 60L * 1000 + zeroPointClamed - 24 * 60 * 60 * 1000L);
        } else {
            dmin = (minMax * 60L * 1000 + zeroPointClamed);
        }
        return dmin;
    }

    /**
     * 日期加分钟数的时间戳
     *
     * @param bytes 需参数，【年月日】
     * @param min   分钟
     */
    public static long getSleepTimeLong(byte[] bytes, int min) {
        Calendar calendar = Calendar.getInstance();
        // bytes[0] counts years from 2000, and bytes[1] is a 1-based month converted to Calendar's
        // 0-based one; the date is built in the default time zone.
        calendar.set(2000 + bytes[0], bytes[1] - 1, bytes[2], 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() + min * 60 * 1000L;
    }

    /**
     * 当天零点加上指定分钟的时间
     *
     * @param minMax 分钟
     */
    public static long getDeviation(int minMax) {
        long deslpe = LongExtKt.cleanDay(System.currentTimeMillis());
        long min = minMax * 60L * 1000;
        return deslpe + min;
    }

}
