package app.netutil;

import java.util.Comparator;

/**
 * Orders Strings by compareTo; a non-String element throws ClassCastException.
 */
public final class NameOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String name = (String) obj;
        String name2 = (String) obj2;
        return name.compareTo(name2);
    }
}
