/*
 * Hands every scroll of the category list to the fragment, so the fragment can update its selected
 * category position.
 */
package app.shop.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.shop.fragment.ContentFragment;

public final class CategoryScrollListener extends RecyclerView.OnScrollListener {

    public final ContentFragment fragment;

    public CategoryScrollListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The RecyclerView itself is passed, so the fragment can inspect its current layout.
        fragment.updateSelectedCategoryPosition(recyclerView);
    }
}
