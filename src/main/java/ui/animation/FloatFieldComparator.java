package ui.animation;

import java.util.Comparator;

import app.cast.DateTriple;

import comparisons.ComparisonsKt;

public final class FloatFieldComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o, Object o2) {
        // Sorts DateTriple items by their value field. Each value must be a Float or the cast
        // throws.
        return ComparisonsKt.compareValues((Float) ((DateTriple) o).value, (Float) ((DateTriple) o2).value);
    }
}
