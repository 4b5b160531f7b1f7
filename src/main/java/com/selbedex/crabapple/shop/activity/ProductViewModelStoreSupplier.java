/*
 * Returns this activity's ViewModelStore, so the product ViewModelLazy keeps
 * ProductDetailViewModel in the store of the activity that created the supplier.
 */
package com.selbedex.crabapple.shop.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductViewModelStoreSupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public ProductViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        // Throws if the store is null.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
