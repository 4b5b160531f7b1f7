/*
 * Logs a text prefix followed by an integer value through LogUtils at info level.
 */
package app.health.callbacks;

import com.yc.utesdk.log.LogUtils;

/**
 * 日志工具类
 */
public final class LogHelper {
    
    /**
     * 输出带数值的日志
     */
    public static void logWithValue(String prefix, int value) {
        StringBuilder sb = new StringBuilder(prefix.length() + 10);
        sb.append(prefix).append(value);
        LogUtils.i(sb.toString());
    }
}
