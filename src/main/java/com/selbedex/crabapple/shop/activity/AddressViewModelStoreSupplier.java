/*
 * Returns the activity's ViewModelStore, so the address ViewModelLazy keeps its AddressViewModel
 * in the store of the same activity that created this supplier.
 */
package com.selbedex.crabapple.shop.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressViewModelStoreSupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public AddressViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        // Throws if the store is null rather than returning it.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
