package com.selbedex.crabapple.shop.activity;

import factory.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared producer that builds a new ViewModelFactory on each call; ViewModelLazy needs it
 * only when the store has no CheckoutViewModel yet.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();

    public ViewModelFactoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ViewModelFactory();
    }
}
