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

    public AizoCommendException(String s) {
        this(s, 0);
    }

    public AizoCommendException(String s, int state) {
        super(s);
        this.state = state;
    }

    /**
     * This is a Kotlin default-argument bridge: bit 0 of i substitutes "" for the message, and bit
     * 1 substitutes 0 for the state.
     */
    public AizoCommendException(String str, int state, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? 0 : state);
    }
}
