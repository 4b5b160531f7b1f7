/*
 * Chooses the ViewModelProvider.Factory for a note ViewModel each time it is invoked. The lazily
 * resolved owner's default factory is returned when the owner implements
 * HasDefaultViewModelProviderFactory and gives a non-null factory. In every other case the
 * fragment passed at construction supplies its default factory instead.
 */
package com.selbedex.crabapple.ai.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteDefaultFactoryProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;
    public final kotlin.Lazy lazy;

    public NoteDefaultFactoryProvider(Fragment fragment, kotlin.Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefault;
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        // The lazy is forced here, so owner creation is deferred until the factory is first
        // requested.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) lazy.getValue());
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefault = null;
        }
        if (hasDefault != null) {
            defaultViewModelProviderFactory = hasDefault.getDefaultViewModelProviderFactory();
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }
        // Fallback path; the non-null check throws if the fragment's factory is null, so callers
        // never receive null from this provider.
        defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
