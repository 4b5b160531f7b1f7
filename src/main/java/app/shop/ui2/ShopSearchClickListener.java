package app.shop.ui2;

import app.callbacks.DelayedActionRunnable;
import app.callbacks.DeferredScrollRunnable;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.selbedex.crabapple.shop.fragment.ShopFragment;
import com.google.android.material.internal.w_2;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.android.material.search.o_2;

import java.util.LinkedList;

import com.therouter.router.interceptor.AutowiredParser;
import com.therouter.router.Navigator;
import com.therouter.TheRouter;
/**
 * kind 0 expects a ShopFragment and opens the search screen; any other value expects a SearchView
 * and shows it.
 */
public final class ShopSearchClickListener implements View.OnClickListener {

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
                new Navigator("/search/SearchActivity").navigation(fragment.requireActivity());
                return;
            }
            default: {
                // Shows the search view unless it is already shown or showing.
                SearchView searchView = (SearchView) target;
                // Both checks keep a repeated tap from restarting a show that is running or
                // finished.
                if (!searchView.z.equals(SearchView.TransitionState.SHOWN)) {
                    SearchView.TransitionState state = searchView.z;
                    SearchView.TransitionState showing = SearchView.TransitionState.SHOWING;
                    if (!state.equals(showing)) {
                        o_2 helper = searchView.p;
                        SearchBar searchBar = helper.m;
                        View content = helper.c;
                        SearchView helperView = helper.a;
                        if (searchBar != null) {
                            if (helperView.c()) {
                                helperView.d();
                            }
                            // The state is set to SHOWING before the toolbar and text are
                            // prepared.
                            helperView.setTransitionState(showing);
                            Toolbar toolbar = helper.g;
                            // The old menu is cleared first, since inflating adds to the existing
                            // items.
                            Menu menu = toolbar.getMenu();
                            if (menu != null) {
                                menu.clear();
                            }
                            // A menu appears only when the bar has a menu resource (-1 means none)
                            // and helperView.v is set; otherwise the toolbar is removed from
                            // layout.
                            if (helper.m.getMenuResId() != -1 && helperView.v) {
                                toolbar.inflateMenu(helper.m.getMenuResId());
                                ViewGroup group = w_2.a(toolbar);
                                if (group != null) {
                                    // Menu item views become non-clickable and non-focusable, so
                                    // they only display.
                                    for (int i = 0; i < group.getChildCount(); i++) {
                                        View childAt = group.getChildAt(i);
                                        childAt.setClickable(false);
                                        childAt.setFocusable(false);
                                        childAt.setFocusableInTouchMode(false);
                                    }
                                }
                                // 0 is View.VISIBLE, 8 is View.GONE.
                                toolbar.setVisibility(0);
                            } else {
                                toolbar.setVisibility(8);
                            }
                            CharSequence text = helper.m.getText();
                            EditText editText = helper.i;
                            editText.setText(text);
                            // Puts the cursor after the copied text, e.g. at 5 for a
                            // five-character query.
                            editText.setSelection(editText.getText().length());
                            // 4 is View.INVISIBLE: content is hidden but keeps its size, and the
                            // posted task runs after the current frame's work.
                            content.setVisibility(4);
                            content.post(new DelayedActionRunnable(3, helper));
                        } else {
                            if (helperView.c()) {
                                helperView.postDelayed(new androidx.activity.h_2(2, helperView), 150L);
                            }
                            content.setVisibility(4);
                            content.post(new DeferredScrollRunnable(2, helper));
                        }
                        // Runs on both paths once the show has started.
                        searchView.setModalForAccessibility(true);
                    }
                }
                return;
            }
        }
    }
}
