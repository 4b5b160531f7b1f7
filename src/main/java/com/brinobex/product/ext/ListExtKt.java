/*
 * Reports whether a position is valid for a collection by passing its size and the position to
 * ProductUtil.hasPosition. A null collection fails the parameter check.
 */
package com.brinobex.product.ext;

import com.brinobex.product.util.ProductUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class ListExtKt {
    public static final <T> boolean hasPosition(Collection<? extends T> collection, int position) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        return ProductUtil.INSTANCE.hasPosition(collection.size(), position);
    }
}
