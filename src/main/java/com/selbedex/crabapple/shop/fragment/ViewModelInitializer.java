/*
 * Stateless factory producer whose shared instance hands out a new ViewModelFactory on every call,
 * for creating the content view model.
 */
package com.selbedex.crabapple.shop.fragment;

import factory.ViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    public ViewModelInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ViewModelFactory();
    }
}
