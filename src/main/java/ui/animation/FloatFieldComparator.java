package ui.animation;

import java.util.Comparator;

import kotlin.Triple;

import kotlin.comparisons.ComparisonsKt;

public final class FloatFieldComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o, Object o2) {
        // Sorts Triple items by their value field. Each value must be a Float or the cast
        // throws.
        return ComparisonsKt.compareValues((Float) ((Triple) o).getSecond(), (Float) ((Triple) o2).getSecond());
    }
}
