/*
 * Opens the product detail route for the product passed in. The product's code is carried under
 * the product_id extra, and navigation starts from the search fragment. Each call builds a fresh
 * navigator and returns Unit.
 */
package com.selbedex.crabapple.shop.fragment;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.selbedex.crabapple.shop.model.Product;

import java.util.LinkedList;

import com.therouter.router.interceptor.AutowiredParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductDetailNavigator extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public ProductDetailNavigator(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object o) {
        Product product = (Product) o;
        // A null product fails here with a null-pointer exception before any route is built.
        Intrinsics.checkNotNullParameter(product, "it");
        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
        Navigator routeBuilder = new Navigator("/shop/product/detail");
        routeBuilder.getExtras().putString("product_id", product.getCode());
        routeBuilder.navigation(this.fragment);
        return Unit.INSTANCE;
    }
}
