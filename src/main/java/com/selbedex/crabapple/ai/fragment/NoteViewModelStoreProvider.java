package com.selbedex.crabapple.ai.fragment;

import androidx.fragment.app.v0_2;

import intrinsics.o_2;

public final class NoteViewModelStoreProvider extends o_2 implements de.a_2 {
    public final pd.e_2 lazy;

    public NoteViewModelStoreProvider(pd.e_2 lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        // Resolves the owner from lazy on every call and returns its store.
        return v0_2.a(lazy).getViewModelStore();
    }
}
