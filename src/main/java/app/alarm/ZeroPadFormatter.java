/*
 * Formats a number as at least two digits with a leading zero, using the default locale.
 */
package app.alarm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


import java.util.Locale;

public final class ZeroPadFormatter extends Lambda implements Function1 {
    public static final ZeroPadFormatter INSTANCE = new ZeroPadFormatter();

    public ZeroPadFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // intValue truncates fractions. Example: 7 gives "07", 12 gives "12", 123 stays "123".
        Object[] objArr = {Integer.valueOf(((Number) obj).intValue())};
        Locale locale = Locale.getDefault();
        return String.format(locale, "%02d", objArr);
    }
}
