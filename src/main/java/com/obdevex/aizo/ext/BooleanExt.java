package com.obdevex.aizo.ext;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BooleanExt<T> {
    private BooleanExt() {
    }

    public BooleanExt(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
