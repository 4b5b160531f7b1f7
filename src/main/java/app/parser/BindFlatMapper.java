package app.parser;

/**
 * Flat-maps a stream through BindItemMapper, with a shortcut for sources of type uc.g_2.
 */
public final class BindFlatMapper implements io.reactivex.functions.Function {
    public final Device2 device;

    public BindFlatMapper(Device2 device) {
        this.device = device;
    }

    // flat-maps the incoming stream; maxConcurrency and bufferSize both take the default buffer size
    @Override
    public final Object apply(Object o) throws Exception {
        mc.d_2 source = (mc.d_2) o;
        BindItemMapper mapper = new BindItemMapper(this);
        int bufferSize = mc.d_2.b;
        tc.b_2.c(bufferSize, "maxConcurrency");
        tc.b_2.c(bufferSize, "bufferSize");
        mc.d_2 result;
        // A uc.g_2 source is called right away. A null value gives xc.d_2.c and mapper is never
        // invoked.
        if (source instanceof uc.g_2) {
            Object value = ((uc.g_2) source).call();
            result = value == null ? xc.d_2.c : new xc.l_2.a_2<>(mapper, value);
        } else {
            result = new xc.f_2<>(source, mapper, bufferSize, bufferSize);
        }
        return result;
    }
}
