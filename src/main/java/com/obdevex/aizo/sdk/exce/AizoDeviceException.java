package com.obdevex.aizo.sdk.exce;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AizoDeviceException extends Throwable {
    public AizoDeviceException() {
        // Mask 1 takes the default, so the message becomes an empty string.
        this(null, 1, null);
    }

    public AizoDeviceException(String str) {
        super(str);
    }

    public AizoDeviceException(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str);
    }
}
