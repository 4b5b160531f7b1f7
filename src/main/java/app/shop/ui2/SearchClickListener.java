/*
 * Click listener that runs a search with the trimmed text of the fragment's search field and hides
 * the keyboard, but only when that text is not empty.
 */
package app.shop.ui2;

import android.view.View;

import com.selbedex.crabapple.shop.fragment.SearchFragment;

import kotlin.text.StringsKt;
public final class SearchClickListener implements View.OnClickListener {

    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment fragment = this.fragment;
        // Surrounding whitespace is trimmed, so "  ring  " searches "ring", and input of only
        // spaces becomes "" and does nothing.
        String query = StringsKt.trim(fragment.getBinding().etSearch.getText().toString()).toString();
        if (query.length() > 0) {
            fragment.getViewModel().search(query);
            fragment.hideKeyboard();
        }
    }
}
