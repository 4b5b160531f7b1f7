/*
 * Kotlin function object that takes a Pair and returns its second element as a CharSequence, used
 * so joinToString prints only label text.
 */
package com.selbedex.crabapple.base;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

public final class PermissionLabelExtractor implements Function1 {
    public static final PermissionLabelExtractor INSTANCE = new PermissionLabelExtractor();

    public PermissionLabelExtractor() {
    }

    @Override
    public final Object invoke(Object o) {
        Pair pair = (Pair) o;
        return (CharSequence) pair.getSecond();
    }
}
