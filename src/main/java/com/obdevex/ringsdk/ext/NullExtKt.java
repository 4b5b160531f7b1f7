/*
 * Null and emptiness predicates for objects, text, collections and maps, each treating null the
 * same as empty.
 */
package com.obdevex.ringsdk.ext;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public final class NullExtKt {
    /**
     * Only a List counts as empty here; an empty Set, Map or array is reported as not null.
     */
    public static final boolean isNull(Object obj) {
        boolean result = true;
        if (!(obj == null || ((obj instanceof List) && ((List) obj).isEmpty()))) {
            result = false;
        }
        return result;
    }

    public static final boolean notNull(Object obj) {
        return !isNull(obj);
    }

    /**
     * Whitespace-only text also gives false, for example three spaces.
     */
    public static final boolean notNullAndBlank(CharSequence charSequence) {
        return !(charSequence == null || StringsKt.isBlank(charSequence));
    }

    public static final <T> boolean notNullAndEmpty(Collection<? extends T> collection) {
        return !(collection == null || collection.isEmpty());
    }

    /**
     * Unlike notNullAndBlank, whitespace-only text gives true here.
     */
    public static final boolean notNullAndEmpty(CharSequence charSequence) {
        return !(charSequence == null || charSequence.length() == 0);
    }

    public static final <K, V> boolean notNullAndEmpty(Map<? extends K, ? extends V> map) {
        return !(map == null || map.isEmpty());
    }
}
