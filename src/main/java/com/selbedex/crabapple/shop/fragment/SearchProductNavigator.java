/*
 * Navigates from the search fragment to the product detail route for the given product. The
 * product code is passed as the product_id string extra, and Unit is returned once navigation is
 * requested.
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

public final class SearchProductNavigator extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchProductNavigator(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object o) {
        Product product = (Product) o;
        // A null argument throws here, so no navigator is created for it.
        Intrinsics.checkNotNullParameter(product, "it");
        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
        Navigator routeBuilder = new Navigator("/shop/product/detail");
        // Only the code travels in the extras; no other product field is passed along.
        routeBuilder.getExtras().putString("product_id", product.getCode());
        routeBuilder.navigation(this.fragment);
        return Unit.INSTANCE;
    }
}
