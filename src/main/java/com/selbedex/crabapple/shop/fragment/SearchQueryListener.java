/*
 * Applies a chosen keyword to the search screen. The text field is filled first so it shows the
 * term, then the view model runs the search.
 */
package com.selbedex.crabapple.shop.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchQueryListener extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchQueryListener(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object o) {
        String keyword = (String) o;
        // A null keyword throws before the field or the search is touched.
        Intrinsics.checkNotNullParameter(keyword, "it");
        this.fragment.getBinding().etSearch.setText(keyword);
        this.fragment.getViewModel().search(keyword);
        return Unit.INSTANCE;
    }
}
