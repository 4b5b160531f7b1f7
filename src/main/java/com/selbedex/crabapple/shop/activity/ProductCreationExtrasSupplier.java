package com.selbedex.crabapple.shop.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default creation extras. Unlike the address variant, the result is
 * returned without a null check.
 */
public final class ProductCreationExtrasSupplier extends Lambda implements Function0 {
    public ProductCreationExtrasSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
