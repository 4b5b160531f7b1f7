package app.login.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

import app.device2.RouteBuilder;
import app.interceptor.RouteInterceptor;
import app.routing.RouteRegistry;
import app.shop.ui.ExchangeConfirmDialog;
import app.ui.ViewUtils;
import intrinsics.n_2;

import java.util.LinkedList;

/**
 * Serves two hosts, picked by variant. 0 expects a RegisterFragment; any other value expects an
 * ExchangeConfirmDialog. A listener that does not match the variant fails the cast.
 */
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
                int initialState = RegisterFragment.INITIAL_STATE;
                n_2.g(registerFragment, "this$0");
                LinkedList<RouteInterceptor> linkedList = RouteRegistry.interceptors;
                // From the register screen, this opens the "/login" route.
                RouteBuilder routeBuilder = new RouteBuilder("/login");
                routeBuilder.prepare();
                RouteBuilder.start$default(routeBuilder, registerFragment.requireContext(), 2);
                return;
            default:
                ExchangeConfirmDialog exchangeConfirmDialog = (ExchangeConfirmDialog) onCreateContextMenuListener;
                int defaultStylePosition = ExchangeConfirmDialog.DEFAULT_STYLE_POSITION;
                n_2.g(exchangeConfirmDialog, "this$0");
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                // The popup top sits dpToPxInt(130) above the view's top. For example, a top of
                // 1000 and a result of 390 gives y = 610.
                int y = location[1] - ViewUtils.dpToPxInt(130);
                PopupWindow popupWindow = exchangeConfirmDialog.paymentPopup;
                // paymentPopup must be initialised before any click. A null popup ends in an
                // exception.
                if (popupWindow == null) {
                    n_2.o("paymentPopup");
                    throw null;
                }
                // Gravity 0 (no gravity) makes x and y absolute screen coordinates, which matches
                // getLocationOnScreen.
                popupWindow.showAtLocation(view, 0, x, y);
                return;
        }
    }
}
