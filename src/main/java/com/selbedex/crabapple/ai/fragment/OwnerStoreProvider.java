/*
 * Returns the ViewModelStore of the lazily held owner, resolving the lazy on first invoke; a value
 * that is not a ViewModelStoreOwner makes the cast throw.
 */
package com.selbedex.crabapple.ai.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy lazy;

    public OwnerStoreProvider(kotlin.Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
    }
}
