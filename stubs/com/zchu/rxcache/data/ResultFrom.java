// Stand-in for RxCache (com.zchu.rxcache, not served here): where a cached result came from.
package com.zchu.rxcache.data;

public enum ResultFrom {
    Remote, Memory, Disk;

    public static boolean ifFromCache(ResultFrom from) {
        return from == Memory || from == Disk;
    }
}
