/*
 * Touch listener whose behavior depends on kind. Kind 0 treats the target as a
 * ProductDetailFragment and moves focus to its account field. Any other kind treats the target as
 * a SearchView and hides it if it is showing. Both branches return false, so the touch is not
 * consumed.
 */
package app.shop.ui2;

import android.view.MotionEvent;
import android.view.View;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentProductDetailBinding;
import com.selbedex.crabapple.shop.fragment.ProductDetailFragment;
import com.google.android.material.search.SearchView;

public final class ProductTouchListener implements View.OnTouchListener {

    /**
     * The kind decides how target is cast in onTouch; a target of the wrong type throws
     * ClassCastException on the first touch.
     */
    public final int kind;
    public final Object target;

    public ProductTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                BaseFragment fragment = (ProductDetailFragment) target;
                ((FragmentProductDetailBinding) fragment.getBinding()).etAccount.requestFocus();
                // Returning false lets the touched view go on handling the event as usual.
                return false;
            }
            default: {
                SearchView searchView = (SearchView) target;
                if (searchView.isShowing()) {
                    searchView.hide();
                }
                return false;
            }
        }
    }
}
