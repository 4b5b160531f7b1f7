/*
 * Two-argument Kotlin function that takes a Category and its list position. It loads that
 * category's subscription subcategories through the view model and smoothly scrolls the horizontal
 * category list to the position.
 */
package app.shop.ui2;

import com.selbedex.crabapple.shop.fragment.ContentFragment;
import com.selbedex.crabapple.shop.model.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class CategorySelectHandler extends Lambda implements Function2 {

    public final ContentFragment fragment;

    public CategorySelectHandler(ContentFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Category category = (Category) obj;
        // The second argument must be a Number and is used as an adapter index into
        // rvHorizontalCategories.
        int position = ((Number) obj2).intValue();
        category.getId();
        ContentFragment fragment = this.fragment;
        fragment.getViewModel().loadSubscriptionSubCategories(category.getId());
        fragment.getBinding().rvHorizontalCategories.smoothScrollToPosition(position);
        return Unit.INSTANCE;
    }
}
