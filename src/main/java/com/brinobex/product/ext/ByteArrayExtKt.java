/*
 * Builds one string by appending ByteExtKt.toBinaryString of each byte in array order. An empty
 * array yields an empty string, and a null array fails the parameter check.
 */
package com.brinobex.product.ext;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayExtKt {
    public static final String toBinaryString(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        StringBuffer stringBuffer = new StringBuffer();
        for (byte b : bytes) {
            stringBuffer.append(ByteExtKt.toBinaryString(b));
        }
        String result = stringBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(result, "stringBuffer.toString()");
        return result;
    }
}
