package com.brinobex.product.ext;

import intrinsics.n_2;

public final class ByteArrayExtKt {
    /**
     * Joins the per-byte strings in array order with no separator. An empty array gives "".
     */
    public static final String toBinaryString(byte[] bArr) {
        n_2.g(bArr, "<this>");
        StringBuffer stringBuffer = new StringBuffer();
        for (byte b : bArr) {
            stringBuffer.append(ByteExtKt.toBinaryString(b));
        }
        String result = stringBuffer.toString();
        n_2.f(result, "stringBuffer.toString()");
        return result;
    }
}
