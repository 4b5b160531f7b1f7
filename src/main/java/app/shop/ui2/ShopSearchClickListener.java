/*
 * Click listener whose behavior depends on kind. Kind 0 treats the target as a ShopFragment and
 * uses TheRouter to navigate to the "/search/SearchActivity" route, with the fragment's host
 * activity as context. Any other kind treats the target as a Material SearchView and shows it.
 */
package app.shop.ui2;


import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.selbedex.crabapple.shop.fragment.ShopFragment;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

import java.util.LinkedList;

import com.therouter.router.interceptor.AutowiredParser;
import com.therouter.router.Navigator;
import com.therouter.TheRouter;
public final class ShopSearchClickListener implements View.OnClickListener {

    /**
     * The kind picks the branch in onClick and so decides what type target must be.
     */
    public final int kind;
    public final Object target;

    public ShopSearchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Opens the search screen.
                Fragment fragment = (ShopFragment) target;
                LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when the click happens.
                new Navigator("/search/SearchActivity").navigation(fragment.requireActivity());
                return;
            }
            default: {
                // Shows the search view unless it is already shown or showing.
                ((SearchView) target).show();
                return;
            }
        }
    }
}
