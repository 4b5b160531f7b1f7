package com.selbedex.crabapple.shop.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import factory.ViewModelFactory;

/**
 * Stateless singleton. Every call returns a new ViewModelFactory, and nothing is cached.
 */
public final class DefaultShopStateFactory extends Lambda implements Function0 {
    public static final DefaultShopStateFactory INSTANCE = new DefaultShopStateFactory();
    
    public DefaultShopStateFactory() {
        super(0);
    }
    
    @Override
    public final Object invoke() {
        return new ViewModelFactory();
    }
}
