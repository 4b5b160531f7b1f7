/*
 * Appends a short identity description of an object to the builder: its class name, an opening
 * brace and its identity hash in hex, or just null.
 */
package app.util;

import androidx.lifecycle.LifecycleOwner;

public final class ObjectDescriber {
    public static void appendDescription(LifecycleOwner obj, StringBuilder sb) {
        int lastIndexOf;
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the full name is cut after its last dot
        // (46 is '.'): a.b.Foo$1 gives Foo$1, and a name without a dot is kept whole.
        if (simpleName.length() <= 0 && (lastIndexOf = (simpleName = obj.getClass().getName()).lastIndexOf(46)) > 0) {
            simpleName = simpleName.substring(lastIndexOf + 1);
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }
}
