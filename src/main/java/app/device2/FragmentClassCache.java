/*
 * Loads classes by name through the class loader of the Fragment class and caches them in a
 * two-level map, keyed first by that loader and then by class name, so repeat lookups skip
 * Class.forName.
 */
package app.device2;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClassCache {
    // Loaded classes, cached by class name per class loader.
    public static final SimpleArrayMap<ClassLoader, SimpleArrayMap<String, Class<?>>> classCache = new SimpleArrayMap<>();

    public static final Class<?> loadClass(String className) throws ClassNotFoundException {
        ClassLoader classLoader = Fragment.class.getClassLoader();
        SimpleArrayMap<String, Class<?>> classesByName = classCache.get(classLoader);
        if (classesByName == null) {
            classesByName = new SimpleArrayMap<>();
            classCache.put(classLoader, classesByName);
        }
        Class<?> cls = classesByName.get(className);
        if (cls == null) {
            // Passing false defers static initialization of the class; a missing class throws
            // ClassNotFoundException before anything is cached.
            cls = Class.forName(className, false, classLoader);
            classesByName.put(className, cls);
        }
        Intrinsics.checkNotNull(cls);
        return cls;
    }
}
