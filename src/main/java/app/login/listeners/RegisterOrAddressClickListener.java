package app.login.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selbedex.crabapple.login.fragment.RegisterFragment;
import com.selbedex.crabapple.mine.model.Address;

import app.device2.RouteBuilder;
import app.interceptor.RouteInterceptor;
import app.routing.RouteRegistry;
import app.shop.ui.ExchangeConfirmDialog;
import intrinsics.n_2;

import java.util.LinkedList;

/**
 * Variant 0 expects a RegisterFragment and starts registration. Any other value expects an
 * ExchangeConfirmDialog and opens the address list. A listener that does not match fails the cast.
 */
public final class RegisterOrAddressClickListener implements View.OnClickListener {
    public final int variant;
    public final View.OnCreateContextMenuListener listener;

    public RegisterOrAddressClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int variant) {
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
                registerFragment.getViewModel().register();
                return;
            default:
                ExchangeConfirmDialog exchangeConfirmDialog = (ExchangeConfirmDialog) onCreateContextMenuListener;
                int defaultStylePosition = ExchangeConfirmDialog.DEFAULT_STYLE_POSITION;
                n_2.g(exchangeConfirmDialog, "this$0");
                AppCompatActivity appCompatActivity = ExchangeConfirmDialog.findActivity(exchangeConfirmDialog.getContext());
                // If no AppCompatActivity is found from the dialog context, the click does
                // nothing.
                if (appCompatActivity != null) {
                    LinkedList<RouteInterceptor> linkedList = RouteRegistry.interceptors;
                    RouteBuilder routeBuilder = new RouteBuilder("/mine/address/list");
                    // The address list always receives editMode 2.
                    routeBuilder.extras.putInt("editMode", 2);
                    Address address = exchangeConfirmDialog.address;
                    // addressId is added only for a non-null address with a non-zero id. A null
                    // address counts as id 0.
                    if ((address != null ? address.getId() : 0) != 0) {
                        Address address2 = exchangeConfirmDialog.address;
                        n_2.d(address2);
                        routeBuilder.extras.putInt("addressId", address2.getId());
                    }
                    // The route starts from the activity found above, not the dialog's context.
                    RouteBuilder.start$default(routeBuilder, appCompatActivity, 2);
                    return;
                }
                return;
        }
    }
}
