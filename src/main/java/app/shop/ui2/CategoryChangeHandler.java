/*
 * Two-argument Kotlin function: it stores the given Category's id as the fragment's selected
 * category and loads that category's products. The second argument is ignored and Unit is
 * returned.
 */
package app.shop.ui2;

import com.selbedex.crabapple.shop.fragment.ContentFragment;
import com.selbedex.crabapple.shop.model.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class CategoryChangeHandler extends Lambda implements Function2 {

    public final ContentFragment fragment;

    public CategoryChangeHandler(ContentFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Category, or the cast throws ClassCastException.
        Category category = (Category) obj;
        category.getName();
        int id = category.getId();
        ContentFragment fragment = this.fragment;
        // The id is stored before loadProducts runs, so that call can already read the new
        // value.
        fragment.selectedCategoryId = id;
        fragment.loadProducts(category.getId());
        return Unit.INSTANCE;
    }
}
