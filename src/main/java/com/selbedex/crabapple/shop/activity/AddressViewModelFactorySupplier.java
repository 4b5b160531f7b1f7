/*
 * Supplies the activity's default ViewModelProvider factory on each call. ProductDetailActivity
 * hands it to the address ViewModelLazy, which calls it when the AddressViewModel is first
 * requested.
 */
package com.selbedex.crabapple.shop.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressViewModelFactorySupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public AddressViewModelFactorySupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        // Fails fast with an exception on a null factory instead of passing null on.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
