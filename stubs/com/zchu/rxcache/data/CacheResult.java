// Stand-in for RxCache (com.zchu.rxcache, not served here): a value with its source.
package com.zchu.rxcache.data;

public class CacheResult<T> {
    private final ResultFrom from;
    private final String key;
    private final T data;

    public CacheResult(ResultFrom from, String key, T data) {
        this.from = from;
        this.key = key;
        this.data = data;
    }

    public ResultFrom getFrom() { return from; }

    public String getKey() { return key; }

    public T getData() { return data; }
}
