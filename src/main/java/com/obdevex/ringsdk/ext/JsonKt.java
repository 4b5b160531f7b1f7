/*
 * Serializes objects to JSON text with Gson, taking the target type from a TypeToken, a KClass or
 * a reflection Type. Each call builds a fresh default Gson, so no configuration or adapters are
 * shared between calls.
 */
package com.obdevex.ringsdk.ext;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.reflect.KClass;

public final class JsonKt {
    public static final <T> List<T> toJsonArray(String json) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        new Gson();
        Intrinsics.throwUndefinedForReified();
        throw null;
    }

    public static final <T> T toJsonObject(String json) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        new Gson();
        Intrinsics.throwUndefinedForReified();
        throw null;
    }

    /**
     * Passes the token's full generic Type, so the declared element types of something like a List
     * of records drive serialization rather than the runtime class.
     */
    public static final <T> String toJsonString(T t, TypeToken<T> typeToken) {
        Intrinsics.checkNotNullParameter(typeToken, "typeToken");
        String json = new Gson().toJson(t, typeToken.getType());
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this, typeToken.type)");
        return json;
    }

    /**
     * Converts the Kotlin class to its Java Class first; only the class argument is null-checked,
     * and Gson writes a null value as the text null.
     */
    public static final <T> String toJsonString(T from, KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "clazz");
        String json = new Gson().toJson(from, JvmClassMappingKt.getJavaClass(kClass));
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this, clazz.java)");
        return json;
    }

    public static final String toJsonString(Object obj, Type type) {
        Intrinsics.checkNotNullParameter(type, "type");
        String json = new Gson().toJson(obj, type);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this, type)");
        return json;
    }

    public static final <T> String toJsonString(T t) {
        Intrinsics.throwUndefinedForReified();
        throw null;
    }
}
