/*
 * Kotlin function object mapping a Number to its low byte as two lowercase hex digits: 300 keeps
 * 44 and gives "2c", and -1 gives "ff".
 */
package app.ai;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HexByteFormatterCopy extends Lambda implements Function1 {
    public static final HexByteFormatterCopy INSTANCE = new HexByteFormatterCopy();

    public HexByteFormatterCopy() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        return String.format("%02x", ((Number) o).byteValue());
    }
}
