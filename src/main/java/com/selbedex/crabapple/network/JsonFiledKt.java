/*
 * Tests case-sensitively whether a string starts with JsonFiled.MAGIC_CODE, which is how
 * JsonFiled.Companion.getValue decides whether to parse it.
 */
package com.selbedex.crabapple.network;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * JSON字段工具类
 */
public final class JsonFiledKt {

    /**
     * 判断字符串是否来自JSON字段
     * @param text 要判断的字符串
     * @return true表示是JSON字段格式，false表示不是
     */
    public static final boolean isFromJsonFiled(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        return StringsKt.startsWith(text, JsonFiled.MAGIC_CODE, false);
    }
}
