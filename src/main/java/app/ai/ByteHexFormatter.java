package app.ai;


// Formats a byte as two lowercase hex digits
public final class ByteHexFormatter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ByteHexFormatter INSTANCE = new ByteHexFormatter();

    public ByteHexFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The %02x pattern pads to two digits, so 10 gives "0a". A negative byte prints unsigned,
        // so -1 gives "ff".
        return String.format("%02x", ((Number) o).byteValue());
    }
}
