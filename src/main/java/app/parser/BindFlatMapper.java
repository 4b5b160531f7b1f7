package app.parser;

/**
 * Flat-maps a stream through BindItemMapper, with a shortcut for sources of type io.reactivex.internal.fuseable.ScalarCallable.
 */
public final class BindFlatMapper implements io.reactivex.functions.Function {
    public final Device2 owner;

    public BindFlatMapper(Device2 device) {
        this.owner = device;
    }

    // flat-maps the incoming stream; maxConcurrency and bufferSize both take the default buffer size
    @Override
    public final Object apply(Object o) throws Exception {
        io.reactivex.Flowable source = (io.reactivex.Flowable) o;
        ErrorRetryMapper mapper = new ErrorRetryMapper(this);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "maxConcurrency");
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        io.reactivex.Flowable result;
        // A io.reactivex.internal.fuseable.ScalarCallable source is called right away. A null value gives io.reactivex.internal.operators.flowable.FlowableEmpty.INSTANCE and mapper is never
        // invoked.
        if (source instanceof io.reactivex.internal.fuseable.ScalarCallable) {
            Object value = ((io.reactivex.internal.fuseable.ScalarCallable) source).call();
            result = value == null ? io.reactivex.internal.operators.flowable.FlowableEmpty.INSTANCE : io.reactivex.internal.operators.flowable.FlowableScalarXMap.scalarXMap((Throwable) value, mapper);
        } else {
            result = new io.reactivex.internal.operators.flowable.FlowableFlatMap<>(source, mapper, false, bufferSize, bufferSize);
        }
        return result;
    }
}
