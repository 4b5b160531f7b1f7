/*
 * Editor action listener that searches with the trimmed text of the edited field and hides the
 * keyboard when that text is not empty. Every editor action is reported as handled.
 */
package app.shop.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selbedex.crabapple.shop.fragment.SearchFragment;

import kotlin.text.StringsKt;
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchFragment fragment = this.fragment;
        // The text comes from the TextView passed in, not from the fragment's binding.
        String query = StringsKt.trim(textView.getText().toString()).toString();
        if (query.length() > 0) {
            fragment.getViewModel().search(query);
            fragment.hideKeyboard();
        }
        // True is returned even for an empty query, so the action is always consumed and the
        // default IME action does not run.
        return true;
    }
}
