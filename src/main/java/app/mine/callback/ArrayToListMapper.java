/*
 * RxJava mapping step that turns an array into a List with the same elements in the same order. An
 * empty array gives an empty list, and a null array throws.
 */
package app.mine.callback;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
public final class ArrayToListMapper<T, R> implements Function {

    public static final ArrayToListMapper INSTANCE = new ArrayToListMapper();

    @Override
    public final Object apply(Object o) {
        Object[] items = (Object[]) o;
        Intrinsics.checkNotNullParameter(items, "it");
        return ArraysKt.toList(items);
    }
}
