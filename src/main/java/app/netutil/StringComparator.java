/*
 * Orders Strings lexicographically by compareTo; a non-String element throws ClassCastException
 * and a null element throws NullPointerException.
 */
package app.netutil;

import java.util.Comparator;

public final class StringComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String name = (String) obj;
        String name2 = (String) obj2;
        return name.compareTo(name2);
    }
}
