/*
 * A Throwable for device errors whose message may be omitted. The no-argument constructor passes
 * mask 1 through the Kotlin default-argument bridge, which yields an empty message.
 */
package com.obdevex.aizo.sdk.exce;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AizoDeviceException extends Throwable {
    public AizoDeviceException() {
        this(null, 1, null);
    }

    public AizoDeviceException(String message) {
        super(message);
    }

    public AizoDeviceException(String message, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : message);
    }
}
