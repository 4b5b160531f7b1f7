package app.shop.ui2;

import android.view.View;

/**
 * Accepts every focus change and does nothing with it.
 */
public final class ProductFocusListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Focus changes need no handling.
    }
}
