package app.device2;

import androidx.collection.h_2;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClassCache {
    // Loaded classes, cached by class name per class loader.
    public static final h_2<ClassLoader, h_2<String, Class<?>>> classCache = new h_2<>();

    public static final Class<?> loadClass(String className) throws ClassNotFoundException {
        ClassLoader classLoader = Fragment.class.getClassLoader();
        h_2<String, Class<?>> classesByName = classCache.get(classLoader);
        if (classesByName == null) {
            classesByName = new h_2<>();
            classCache.put(classLoader, classesByName);
        }
        Class<?> cls = classesByName.get(className);
        if (cls == null) {
            cls = Class.forName(className, false, classLoader);
            classesByName.put(className, cls);
        }
        Intrinsics.checkNotNull(cls);
        return cls;
    }
}
