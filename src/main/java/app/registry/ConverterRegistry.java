/*
 * Keeps decoders grouped under string keys and remembers the order in which each key was first
 * seen. entriesFor hands out the live list for a key, creating both the key and its list on first
 * use. findConverters walks those lists in key order to find which target types a source type can
 * be decoded into. Both methods lock on the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

public final class ConverterRegistry {

    /**
     * Keys in order of first use; this order decides the order of findConverters results.
     */
    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    public final synchronized List<Entry<?, ?>> entriesFor(String key) {
        List entries;
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        entries = (List) this.entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList();
            this.entriesByKey.put(key, entries);
        }
        // Returns the stored list itself, so entries added to it later are seen by findConverters.
        return entries;
    }

    // Collects the distinct target types that a registered entry converts the source type into
    public final synchronized ArrayList findConverters(Class sourceType, Class targetType) {
        ArrayList result;
        Iterator it = this.keys.iterator();
        result = new ArrayList();
        while (it.hasNext()) {
            List<Entry> entries = (List) this.entriesByKey.get((String) it.next());
            if (entries != null) {
                for (Entry entry : entries) {
                    // For example, an entry from List to String matches an ArrayList source with
                    // an Object target, because List accepts ArrayList and Object accepts String.
                    // String is then added only once, even if several entries produce it.
                    if (entry.fromType.isAssignableFrom(sourceType)) {
                        if (targetType.isAssignableFrom(entry.toType)) {
                            if (!result.contains(entry.toType)) {
                                result.add(entry.toType);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public final static class Entry<T, R> {

        public final Class<T> fromType;
        public final Class<R> toType;
        public final ResourceDecoder<T, R> converter;

        public Entry(Class<T> fromType, Class<R> toType, ResourceDecoder<T, R> converter) {
            this.fromType = fromType;
            this.toType = toType;
            this.converter = converter;
        }
    }
}
