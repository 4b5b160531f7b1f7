// Stand-in for RxCache (com.zchu.rxcache, not served here): turns cached values into bytes and back.
package com.zchu.rxcache.diskconverter;

import java.lang.reflect.Type;

public interface IDiskConverter {
    <T> T load(String text, Type type);

    String write(Object data);
}
