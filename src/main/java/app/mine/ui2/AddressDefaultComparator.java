/*
 * Compares isDefault with the operands swapped: o default (true) against o1 not default (false)
 * yields a negative result, so o sorts earlier.
 */
package app.mine.ui2;

import com.selbedex.crabapple.mine.model.Address;

import java.util.Comparator;

public final class AddressDefaultComparator<T> implements Comparator {
    // Default addresses sort first
    @Override
    public final int compare(Object o, Object o1) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Address) o1).isDefault(), ((Address) o).isDefault());
    }
}
