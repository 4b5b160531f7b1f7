/*
 * RxJava error-recovery function that replaces any Throwable with an empty list, so a failing
 * stream can continue as an empty result.
 */
package app.health.callbacks;

import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyListOnErrorFunction<T, R> implements Function {
    public static final EmptyListOnErrorFunction INSTANCE = new EmptyListOnErrorFunction<>();

    public EmptyListOnErrorFunction() {
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object error) {
        // The argument is cast to Throwable first, so a non-Throwable input throws
        // ClassCastException.
        Intrinsics.checkNotNullParameter((Throwable) error, "it");
        return CollectionsKt.emptyList();
    }
}
