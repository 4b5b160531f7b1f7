/*
 * Retrofit converter factory for parameters that are converted to strings. When a parameter
 * carries a JsonFieldMarker annotation, its value becomes a JsonFiled string holding the declared
 * type name. Other parameters get the default handling.
 */
package com.selbedex.crabapple.network;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import marker.JsonFieldMarker;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * JSON 转换器工厂
 * 用于处理带有 @JsonFieldMarker 注解的参数
 */
public final class JsonConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        
        // 检查是否有 @JsonFieldMarker 注解
        Collection jsonFieldMarkerAnnotations = new ArrayList();
        // Every matching annotation is collected, but only whether the list is empty matters.
        for (Object next : annotations) {
            Annotation it = (Annotation) next;
            if (it instanceof JsonFieldMarker) {
                jsonFieldMarkerAnnotations.add(next);
            }
        }
        
        // For the default branch, Retrofit's base factory returns null, which leaves the
        // conversion to later factories or the built-in toString conversion.
        if (!jsonFieldMarkerAnnotations.isEmpty()) {
            // 如果有 @JsonFieldMarker 注解，使用自定义转换器
            return new ToJsonStringConverter(type);
        }
        
        // 否则使用默认的字符串转换器
        return super.stringConverter(type, annotations, retrofit);
    }

    public static final class ToJsonStringConverter implements Converter<Object, String> {
        private final Type type;

        public ToJsonStringConverter(Type type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
        }

        public final Type getType() {
            return type;
        }

        @Override
        public String convert(Object value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // type.toString() gives "int" for a primitive int and "class java.lang.Integer" for
            // the boxed type, the two forms JsonFiled.Companion.getValue checks when restoring
            // numbers.
            return new JsonFiled(value, type.toString()).toString();
        }
    }
}
