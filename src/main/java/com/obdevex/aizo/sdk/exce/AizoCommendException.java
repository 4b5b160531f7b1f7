package com.obdevex.aizo.sdk.exce;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AizoCommendException extends Throwable {

    private final int state;

    public AizoCommendException() {
        // Mask 3 sets both default bits, giving an empty message and state 0.
        this(null, 0, 3, null);
    }

    public final int getState() {
        return this.state;
    }

    public AizoCommendException(String message) {
        this(message, 0);
    }

    public AizoCommendException(String message, int state) {
        super(message);
        this.state = state;
    }

    /**
     * This is a Kotlin default-argument bridge: bit 0 of mask substitutes "" for the message, and bit
     * 1 substitutes 0 for the state.
     */
    public AizoCommendException(String message, int state, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? 0 : state);
    }
}
