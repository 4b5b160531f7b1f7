package com.obdevex.ringsdk.ext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;

public final class CollectionExtKt {
    /**
     * Mean of the selector's values over the whole collection. Empty input, or a throw from the
     * selector or iterator, gives 0. Example: 1, 2, 4 gives 7 / 3 ≈ 2.33.
     */
    public static final <T> float calculateAvgF(Collection<? extends T> collection, Function1<? super T, Float> function1) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(function1, "selector");
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    float floatValue = function1.invoke(it.next()).floatValue();
                    while (it.hasNext()) {
                        floatValue += function1.invoke(it.next()).floatValue();
                    }
                    return floatValue / ((float) collection.size());
                }
                // Reached only if a non-empty collection yields no element; the catch below turns
                // it into 0.
                throw new NoSuchElementException();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
                return 0.0f;
            }
        } else {
            return 0.0f;
        }
    }

    /**
     * Integer mean: the division truncates and the int sum wraps on overflow. Empty input or a
     * throw gives -1. Example: 1, 2, 4 gives 7 / 3 = 2.
     */
    public static final <T> int calculateAvgI(Collection<? extends T> collection, Function1<? super T, Integer> function1) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(function1, "selector");
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    int intValue = function1.invoke(it.next()).intValue();
                    while (it.hasNext()) {
                        intValue += function1.invoke(it.next()).intValue();
                    }
                    return intValue / collection.size();
                }
                throw new NoSuchElementException();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns [max, mean, min]. The array is written only after a full pass, so empty input or a
     * throw midway leaves all three at -1.
     */
    public static final <T> float[] calculateMaxAvgMinF(Collection<? extends T> collection, Function1<? super T, Float> function1) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(function1, "selector");
        float[] fArr = {-1.0f, -1.0f, -1.0f};
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    float floatValue = function1.invoke(it.next()).floatValue();
                    float max = floatValue;
                    float min = max;
                    while (it.hasNext()) {
                        float floatValue2 = function1.invoke(it.next()).floatValue();
                        if (min > floatValue2) {
                            min = floatValue2;
                        }
                        if (max < floatValue2) {
                            max = floatValue2;
                        }
                        floatValue += floatValue2;
                    }
                    fArr[0] = max;
                    fArr[1] = floatValue / ((float) collection.size());
                    fArr[2] = min;
                } else {
                    throw new NoSuchElementException();
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return fArr;
    }

    /**
     * Same [max, mean, min] layout with an integer mean. Example: 3, 8, 5 gives [8, 16 / 3 = 5,
     * 3]. The int sum wraps on overflow.
     */
    public static final <T> int[] calculateMaxAvgMinI(Collection<? extends T> collection, Function1<? super T, Integer> function1) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(function1, "selector");
        int[] iArr = {-1, -1, -1};
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    int intValue = function1.invoke(it.next()).intValue();
                    int max = intValue;
                    int min = max;
                    while (it.hasNext()) {
                        int intValue2 = function1.invoke(it.next()).intValue();
                        if (min > intValue2) {
                            min = intValue2;
                        }
                        if (max < intValue2) {
                            max = intValue2;
                        }
                        intValue += intValue2;
                    }
                    iArr[0] = max;
                    iArr[1] = intValue / collection.size();
                    iArr[2] = min;
                } else {
                    throw new NoSuchElementException();
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return iArr;
    }

    /**
     * Long variant of the same [max, mean, min] array. The mean truncates like the int one, and a
     * throw leaves all three at -1.
     */
    public static final <T> long[] calculateMaxAvgMinL(Collection<? extends T> collection, Function1<? super T, Long> function1) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(function1, "selector");
        long[] jArr = {-1, -1, -1};
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    long longValue = function1.invoke(it.next()).longValue();
                    long max = longValue;
                    long min = max;
                    while (it.hasNext()) {
                        long longValue2 = function1.invoke(it.next()).longValue();
                        if (min > longValue2) {
                            min = longValue2;
                        }
                        if (max < longValue2) {
                            max = longValue2;
                        }
                        longValue += longValue2;
                    }
                    jArr[0] = max;
                    jArr[1] = longValue / ((long) collection.size());
                    jArr[2] = min;
                } else {
                    throw new NoSuchElementException();
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return jArr;
    }

    /**
     * True only when each value is exactly one more than the one before. Example: 3, 4, 5 passes,
     * while 3, 5 and 4, 3 fail. A single element passes, and empty input or a throw gives false.
     */
    public static final <T> boolean isSorted(Collection<? extends T> collection, Function1<? super T, Integer> function1) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(function1, "selector");
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    int intValue = function1.invoke(it.next()).intValue();
                    while (it.hasNext()) {
                        int intValue2 = function1.invoke(it.next()).intValue();
                        if (intValue == intValue2 - 1) {
                            intValue = intValue2;
                        } else {
                            return false;
                        }
                    }
                    return true;
                }
                throw new NoSuchElementException();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
                return false;
            }
        } else {
            return false;
        }
    }
}
