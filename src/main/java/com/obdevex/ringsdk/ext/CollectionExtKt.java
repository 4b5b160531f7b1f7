/*
 * Reduces a collection to numbers through a selector that maps each element to a Float, Integer or
 * Long: an average, a max/average/min array, or a check for a run of consecutive integers. Each
 * method walks the iterator once, seeding its running values from the first element. Any Throwable
 * from the selector or the iteration is caught and yields the same fallback as an empty
 * collection.
 */
package com.obdevex.ringsdk.ext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;

public final class CollectionExtKt {
    /**
     * Sums the selected floats and divides by size(); for values 1, 2 and 4 the sum 7 divided by 3
     * gives about 2.333. An empty collection returns 0.0f.
     */
    public static final <T> float calculateAvgF(Collection<? extends T> collection, Function1<? super T, Float> selector) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(selector, "selector");
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    float sum = selector.invoke(it.next()).floatValue();
                    while (it.hasNext()) {
                        sum += selector.invoke(it.next()).floatValue();
                    }
                    // Divides by size() rather than a counted total, so the result relies on
                    // size() matching the number of elements the iterator yields.
                    return sum / ((float) collection.size());
                }
                // Reached only if the iterator yields nothing although isEmpty() was false; the
                // catch below turns it into the 0.0f fallback.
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
     * Same walk with int arithmetic: the sum wraps on overflow and the division truncates toward
     * zero, so 1, 2 and 4 give 7 / 3 = 2, and -7 over two elements gives -3.
     */
    public static final <T> int calculateAvgI(Collection<? extends T> collection, Function1<? super T, Integer> selector) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(selector, "selector");
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    int sum = selector.invoke(it.next()).intValue();
                    while (it.hasNext()) {
                        sum += selector.invoke(it.next()).intValue();
                    }
                    return sum / collection.size();
                }
                throw new NoSuchElementException();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
                // -1 is the result both for a failure here and for an empty collection below.
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns a new array ordered max, average, min; for 3, 1 and 5 it is {5.0, 3.0, 1.0}.
     */
    public static final <T> float[] calculateMaxAvgMinF(Collection<? extends T> collection, Function1<? super T, Float> selector) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(selector, "selector");
        // Results are written only after the loop finishes, so an empty collection or a failure
        // partway through returns {-1, -1, -1}, never partial values.
        float[] maxAvgMin = {-1.0f, -1.0f, -1.0f};
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    float sum = selector.invoke(it.next()).floatValue();
                    float max = sum;
                    float min = max;
                    while (it.hasNext()) {
                        float value = selector.invoke(it.next()).floatValue();
                        // A NaN after the first element fails both comparisons, so it never
                        // replaces min or max, but it makes the sum and the average NaN.
                        if (min > value) {
                            min = value;
                        }
                        if (max < value) {
                            max = value;
                        }
                        sum += value;
                    }
                    maxAvgMin[0] = max;
                    maxAvgMin[1] = sum / ((float) collection.size());
                    maxAvgMin[2] = min;
                } else {
                    throw new NoSuchElementException();
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return maxAvgMin;
    }

    /**
     * Integer version with a truncated average and an int sum that wraps on overflow; 1, 2 and 2
     * give {2, 1, 1}.
     */
    public static final <T> int[] calculateMaxAvgMinI(Collection<? extends T> collection, Function1<? super T, Integer> selector) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(selector, "selector");
        int[] maxAvgMin = {-1, -1, -1};
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    int sum = selector.invoke(it.next()).intValue();
                    int max = sum;
                    int min = max;
                    while (it.hasNext()) {
                        int value = selector.invoke(it.next()).intValue();
                        if (min > value) {
                            min = value;
                        }
                        if (max < value) {
                            max = value;
                        }
                        sum += value;
                    }
                    maxAvgMin[0] = max;
                    maxAvgMin[1] = sum / collection.size();
                    maxAvgMin[2] = min;
                } else {
                    throw new NoSuchElementException();
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return maxAvgMin;
    }

    /**
     * Long version of the same walk; the long sum delays overflow and the average still truncates,
     * so 10 and 15 give {15, 12, 10}.
     */
    public static final <T> long[] calculateMaxAvgMinL(Collection<? extends T> collection, Function1<? super T, Long> selector) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(selector, "selector");
        long[] maxAvgMin = {-1, -1, -1};
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    long sum = selector.invoke(it.next()).longValue();
                    long max = sum;
                    long min = max;
                    while (it.hasNext()) {
                        long value = selector.invoke(it.next()).longValue();
                        if (min > value) {
                            min = value;
                        }
                        if (max < value) {
                            max = value;
                        }
                        sum += value;
                    }
                    maxAvgMin[0] = max;
                    maxAvgMin[1] = sum / ((long) collection.size());
                    maxAvgMin[2] = min;
                } else {
                    throw new NoSuchElementException();
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return maxAvgMin;
    }

    /**
     * True only when each value is exactly one more than the one before: 3, 4, 5 gives true; 3, 5
     * or 5, 4 gives false; one element gives true; an empty collection gives false.
     */
    public static final <T> boolean isSorted(Collection<? extends T> collection, Function1<? super T, Integer> selector) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(selector, "selector");
        if (!collection.isEmpty()) {
            try {
                Iterator<? extends T> it = collection.iterator();
                if (it.hasNext()) {
                    // The loop exits at the first gap, so the selector is never called for later
                    // elements.
                    int previous = selector.invoke(it.next()).intValue();
                    while (it.hasNext()) {
                        int current = selector.invoke(it.next()).intValue();
                        if (previous == current - 1) {
                            previous = current;
                        } else {
                            return false;
                        }
                    }
                    return true;
                }
                throw new NoSuchElementException();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
                // A failure in the selector or the iterator counts as not sorted.
                return false;
            }
        } else {
            return false;
        }
    }
}
