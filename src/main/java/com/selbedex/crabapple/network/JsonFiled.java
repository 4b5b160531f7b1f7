/*
 * Carries a value together with its type name so both travel as one string. toString serializes
 * the object with Gson behind MAGIC_CODE, and Companion.getValue reverses this: it parses the JSON
 * and narrows numbers that Gson read back as Double to the recorded int, long or float. Strings
 * that do not match the format, or that fail to parse, come back unchanged.
 */
package com.selbedex.crabapple.network;

import com.selbedex.crabapple.iot.fragment.SandboxUriTransformEngine;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * JSON字段包装类
 * 为字段值附带类型信息，序列化时带魔法代码前缀
 * 
 * 配合 @JsonFieldMarker 注解的方法参数使用
 */
public final class JsonFiled {
    
    /** 魔法代码前缀，用于标识JSON字段 */
    public static final String MAGIC_CODE = "";
    
    /** 字段值 */
    private final Object value;
    
    /** 字段类型 */
    private final String type;
    
    /**
     * 构造函数
     * @param value 字段值
     * @param type 字段类型
     */
    public JsonFiled(Object value, String type) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(type, "type");
            this.value = value;
            this.type = type;
    }
    
    public final String getType() {
        return this.type;
    }

    public final Object getValue() {
        return this.value;
    }

    /**
     * 转换为字符串表示（带魔法代码前缀）
     * @return 魔法代码前缀拼接的JSON字符串
     */
    public String toString() {
        // Gson writes only the instance fields value and type; its default rules skip the static
        // Companion and gson fields.
        return SandboxUriTransformEngine.concat(MAGIC_CODE, gson.toJson(this));
    }
    
    /**
     * 伴生对象，提供工具方法
     */
    public static final class Companion {
        private Companion() {
        }
        
        /**
         * 将JSON字段字符串转换为原始值
         * @param jsonString JSON字段字符串（可能包含魔法代码前缀）
         * @return 解析后的值，如果不是JSON字段格式则返回原始字符串
         */
        public final Object getValue(String jsonString) {
            Object parsedValue;
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            String jsonFiledString = jsonString;
            // Strings without the prefix skip parsing and are returned as given.
            if (JsonFiledKt.isFromJsonFiled(jsonString)) {
                jsonFiledString = jsonString;
            } else {
                jsonFiledString = null;
            }
            if (jsonFiledString != null) {
                try {
                    // Drops the first six characters and parses the rest as a JsonFiled.
                    String strSubstring = jsonFiledString.substring(6);
                    Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
                    JsonFiled jsonFiled = (JsonFiled) JsonFiled.gson.fromJson(strSubstring, JsonFiled.class);
                    String type = jsonFiled.getType();
                    // Gson reads numbers in an Object field as Double, so a sent 5 arrives as 5.0
                    // and the cast restores Integer 5; fractions are truncated, so 2.9 becomes 2.
                    if (Intrinsics.areEqual(type, "int") || Intrinsics.areEqual(type, Integer.class.toString())) {
                        Object value = jsonFiled.getValue();
                        if (value instanceof Double) {
                            parsedValue = Integer.valueOf((int) ((Number) value).doubleValue());
                        } else {
                            parsedValue = value;
                        }
                    } else {
                        String type2 = jsonFiled.getType();
                        // long.class.toString() is "long", so both checks match the same text; the
                        // boxed name "class java.lang.Long" matches neither and falls through to
                        // the unconverted branch.
                        if (Intrinsics.areEqual(type2, "long") || Intrinsics.areEqual(type2, long.class.toString())) {
                            Object value2 = jsonFiled.getValue();
                            if (value2 instanceof Double) {
                                parsedValue = Long.valueOf((long) ((Number) value2).doubleValue());
                            } else {
                                parsedValue = value2;
                            }
                        } else {
                            String type3 = jsonFiled.getType();
                            if (Intrinsics.areEqual(type3, "float") || Intrinsics.areEqual(type3, float.class.toString())) {
                                Object value3 = jsonFiled.getValue();
                                if (value3 instanceof Double) {
                                    parsedValue = Float.valueOf((float) ((Number) value3).doubleValue());
                                } else {
                                    parsedValue = value3;
                                }
                            } else {
                                // Any other type name keeps whatever Gson produced, such as a
                                // String, Boolean, Double, List or Map.
                                parsedValue = jsonFiled.getValue();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure, like a parsed null value, leaves parsedValue null, which
                    // makes the method return the original string.
                    parsedValue = null;
                }
                if (parsedValue != null) {
                    return parsedValue;
                }
                return jsonString;
            }
            
            return jsonString;
        }
        
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
    
    /** 伴生对象实例 */
    public static final Companion Companion = new Companion(null);
    
    /** Gson实例，单例模式 */
    private static final Gson gson = new Gson();
}
