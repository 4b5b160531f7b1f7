package com.selbedex.crabapple.ai.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import intrinsics.o_2;

public final class NoteViewModelStoreOwnerProvider extends o_2 implements de.a_2 {
    public final de.a_2 provider;

    public NoteViewModelStoreOwnerProvider(NoteFragmentProvider noteFragmentProvider) {
        super(0);
        this.provider = noteFragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the provider returns anything but a
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) provider.invoke();
    }
}
