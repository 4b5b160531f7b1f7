package app.netutil;

import com.huawei.hms.network.embedded.d9_2;

import java.util.Comparator;

/**
 * Orders Strings through d9_2.a; a non-String element throws ClassCastException.
 */
public final class NameOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String name = (String) obj;
        String name2 = (String) obj2;
        return d9_2.a(name, name2);
    }
}
