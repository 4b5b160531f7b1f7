// A stand-in for Realtek DFU's log helper (com.realsil.sdk internals, not served here).
package logging;

import log.AppLog;

public class TextLog {
    public static void append(StringBuilder builder, int value) {
        AppLog.debug(builder.append(value).toString());
    }
}
