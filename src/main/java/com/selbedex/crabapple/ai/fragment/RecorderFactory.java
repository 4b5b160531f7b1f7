package com.selbedex.crabapple.ai.fragment;

import intrinsics.o_2;

import app.ai.factory.AiNoteSessionViewModelFactory;

public final class RecorderFactory extends o_2 implements de.a_2 {
    public static final RecorderFactory INSTANCE = new RecorderFactory();

    public RecorderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Builds a new AiNoteSessionViewModelFactory on every call; INSTANCE holds no state.
        return new AiNoteSessionViewModelFactory();
    }
}
