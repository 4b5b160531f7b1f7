/*
 * Supplies the activity's default ViewModel creation extras when invoked, acting as the extras
 * producer that ProductDetailActivity passes to the address ViewModelLazy.
 */
package com.selbedex.crabapple.shop.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressCreationExtrasSupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public AddressCreationExtrasSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
        // Throws if the activity returns null, so ViewModelLazy never receives null extras.
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }
}
