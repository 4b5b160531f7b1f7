/*
 * Zero-argument function that yields the creation extras for a note ViewModel from the lazily held
 * ViewModelStoreOwner, read when invoked. An owner implementing HasDefaultViewModelProviderFactory
 * contributes its default creation extras.
 */
package com.selbedex.crabapple.ai.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

public final class NoteCreationExtrasProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy lazy;

    public NoteCreationExtrasProvider(kotlin.Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefault;
        // Reading the lazy here initialises the owner on first invoke, so construction of this
        // provider does not require the owner to exist yet.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) lazy.getValue());
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefault = null;
        }
        // Owners without default-factory support get the fixed fallback extras androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE
        // instead of extras of their own.
        return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
