/*
 * Kotlin one-argument function that formats a number's low byte, so 10 gives "0a" and both 255 and
 * -1 give "ff".
 */
package app.ai;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hex 小写两位。
 */
public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    public HexByteFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        return String.format("%02x", ((Number) o).byteValue());
    }
}
