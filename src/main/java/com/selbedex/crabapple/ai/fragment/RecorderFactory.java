/*
 * Stateless zero-argument function kept as one shared instance; each invoke returns a new
 * AiNoteSessionViewModelFactory instead of a cached one.
 */
package com.selbedex.crabapple.ai.fragment;

import kotlin.jvm.internal.Lambda;

import app.ai.factory.AiNoteSessionViewModelFactory;

public final class RecorderFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final RecorderFactory INSTANCE = new RecorderFactory();

    public RecorderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AiNoteSessionViewModelFactory();
    }
}
