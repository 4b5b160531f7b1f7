package com.selbedex.crabapple.shop.fragment;

import routing.RouteRegistry;

import app.device2.RouteBuilder;

import com.selbedex.crabapple.shop.model.Product;

import java.util.LinkedList;

import interceptor.RouteInterceptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchProductNavigator extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchProductNavigator(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object o) {
        Product product = (Product) o;
        // Throws at once on a null product instead of passing it on to the route.
        Intrinsics.checkNotNullParameter(product, "it");
        LinkedList<RouteInterceptor> interceptors = RouteRegistry.interceptors;
        RouteBuilder routeBuilder = new RouteBuilder("/shop/product/detail");
        // The destination expects the product code under "product_id". Renaming the key on one
        // side only breaks the lookup.
        routeBuilder.extras.putString("product_id", product.getCode());
        RouteBuilder.navigate(routeBuilder, this.fragment);
        return Unit.INSTANCE;
    }
}
