/*
 * Zero-argument function that calls the wrapped FragmentProvider and returns its result cast to
 * ViewModelStoreOwner, so a wrong type fails with ClassCastException only when invoke runs.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    public final /* synthetic */ Function0 provider;

    public ViewModelOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
