/*
 * Singleton function that formats a number as a minute label: the int value, a space and 分钟, e.g.
 * 30 becomes "30 分钟".
 */
package app.alarm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MinuteSuffixFormatter extends Lambda implements Function1 {
    public static final MinuteSuffixFormatter INSTANCE = new MinuteSuffixFormatter();

    public MinuteSuffixFormatter() {
        super(1);
    }

    @Override // function.Function1
    public final Object invoke(Object obj) {
        // intValue truncates fractions, so 7.9 gives "7 分钟". An argument that is not a Number
        // throws ClassCastException.
        return ((Number) obj).intValue() + " 分钟";
    }
}
