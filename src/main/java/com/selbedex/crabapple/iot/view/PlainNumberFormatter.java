/*
 * Kotlin function object that maps an Integer to its decimal text through one shared INSTANCE;
 * negative values keep their minus sign, and a null argument throws on unboxing.
 */
package com.selbedex.crabapple.iot.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


/**
 * Formats values as plain decimals without padding, so 5 shows as 5.
 */
public final class PlainNumberFormatter extends Lambda<String> implements Function1<Integer, String> {
    public static final PlainNumberFormatter INSTANCE = new PlainNumberFormatter();

    public PlainNumberFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Integer num) {
        return String.valueOf(num.intValue());
    }
}
