/*
 * A click listener that serves two owners, selected by the variant. Variant 0 opens the "/login"
 * route from a RegisterFragment's context. Any other value shows the ExchangeConfirmDialog's
 * payment popup above the clicked view. The owner is cast back from
 * View.OnCreateContextMenuListener according to the variant, so the pair must match.
 */
package app.login.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

import app.shop.ui.ExchangeConfirmDialog;
import app.ui.ViewUtils;

import java.util.LinkedList;
import kotlin.jvm.internal.Intrinsics;
import com.therouter.router.Navigator;

public final class RegisterOrPaymentClickListener implements View.OnClickListener {
    public final int variant;
    public final View.OnCreateContextMenuListener listener;

    public RegisterOrPaymentClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int variant) {
        this.variant = variant;
        this.listener = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.listener;
        int variant = this.variant;
        switch (variant) {
            case 0:
                RegisterFragment registerFragment = (RegisterFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                Navigator routeBuilder = new Navigator("/login");
                routeBuilder.navigation(registerFragment.requireContext());
                return;
            default:
                ExchangeConfirmDialog exchangeConfirmDialog = (ExchangeConfirmDialog) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(exchangeConfirmDialog, "this$0");
                int[] location = new int[2];
                // The view's top-left screen position is written into location as x then y.
                view.getLocationOnScreen(location);
                int x = location[0];
                // y is the view's top minus ViewUtils.dpToPxInt(130); if that returns 390, a view
                // at y=900 puts the popup at 510.
                int y = location[1] - ViewUtils.dpToPxInt(130);
                PopupWindow popupWindow = exchangeConfirmDialog.paymentPopup;
                // If the popup was never created, this throws the uninitialized-property exception
                // instead of silently showing nothing.
                if (popupWindow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentPopup");
                    throw null;
                }
                // Gravity 0 applies no gravity, so x and y act as absolute screen coordinates.
                popupWindow.showAtLocation(view, 0, x, y);
                return;
        }
    }
}
