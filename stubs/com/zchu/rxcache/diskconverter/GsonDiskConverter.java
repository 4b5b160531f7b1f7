// Stand-in for RxCache (com.zchu.rxcache, not served here): JSON via Gson.
package com.zchu.rxcache.diskconverter;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonDiskConverter implements IDiskConverter {
    private final Gson gson = new Gson();

    @Override
    public <T> T load(String text, Type type) {
        return gson.fromJson(text, type);
    }

    @Override
    public String write(Object data) {
        return gson.toJson(data);
    }
}
