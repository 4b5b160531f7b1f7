/*
 * Formats a float as a decimal string rounded to a chosen number of places, without exponent
 * notation.
 */
package com.obdevex.ringsdk.util;

import java.math.BigDecimal;

public final class UiUtil {

    ///////////////////////////////////////////////////////////////////////////
    // 构造函数区
    ///////////////////////////////////////////////////////////////////////////

    public static final UiUtil INSTANCE = new UiUtil();

    private UiUtil() {
        super();
    }

    /**
     * 输出格式可以指定精度
     *
     * @param value    原始数据
     * @param reserved 保留的小数位数
     * @return 精度后的字符串
     */
    public final String getFloatKeepStr(float value, int reserved) {
        // The float is widened to its exact binary value, so 0.1f with reserved 2 gives "0.10",
        // and NaN or infinity throws NumberFormatException.
        BigDecimal decimal = new BigDecimal((double) value);
        // HALF_UP rounds ties away from zero: 2.5f with reserved 0 gives "3", and -2.5f gives
        // "-3".
        BigDecimal setScale = decimal.setScale(reserved, BigDecimal.ROUND_HALF_UP);
        return setScale.toPlainString();
    }

}
