/*
 * Formats one byte as two lowercase hex digits and exposes that as a one-argument Kotlin function.
 */
package app.health.callbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class ByteToHexFunction extends Lambda<String> implements Function1<Byte, String> {
    public static final ByteToHexFunction INSTANCE = new ByteToHexFunction();

    public ByteToHexFunction() {
        super(1);
    }

    public final String invoke(byte b) {
        // The %02x conversion treats a Byte as unsigned and pads it to two digits: 10 gives "0a"
        // and -1 gives "ff".
        String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    @Override // kotlin.jvm.functions.Function1
    public String invoke(Byte b) {
        return invoke(b.byteValue());
    }
}
