package com.obdevex.ringsdk.ext;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d1.s1_2;

import intrinsics.n_2;

import java.lang.reflect.Type;
import java.util.List;

import ke.KClass;

public final class JsonKt {
    public static final <T> List<T> toJsonArray(String str) {
        n_2.g(str, "<this>");
        new Gson();
        n_2.n();
        throw null;
    }

    public static final <T> T toJsonObject(String str) {
        n_2.g(str, "<this>");
        new Gson();
        n_2.n();
        throw null;
    }

    /**
     * Passing the TypeToken's type lets Gson keep generic arguments that the runtime class of t
     * would lose. Each call builds a new Gson.
     */
    public static final <T> String toJsonString(T t, TypeToken<T> typeToken) {
        n_2.g(typeToken, "typeToken");
        String json = new Gson().toJson(t, typeToken.getType());
        n_2.f(json, "Gson().toJson(this, typeToken.type)");
        return json;
    }

    /**
     * The type comes from kClass, not from the runtime class of from.
     */
    public static final <T> String toJsonString(T from, KClass<T> kClass) {
        n_2.g(kClass, "clazz");
        String json = new Gson().toJson(from, s1_2.b(kClass));
        n_2.f(json, "Gson().toJson(this, clazz.java)");
        return json;
    }

    public static final String toJsonString(Object obj, Type type) {
        n_2.g(type, "type");
        String json = new Gson().toJson(obj, type);
        n_2.f(json, "Gson().toJson(this, type)");
        return json;
    }

    public static final <T> String toJsonString(T t) {
        n_2.n();
        throw null;
    }
}
