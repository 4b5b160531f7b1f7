/*
 * A click listener that serves two owners, chosen by an integer variant. Variant 0 treats the
 * stored object as a RegisterFragment and starts registration. Any other value treats it as an
 * ExchangeConfirmDialog and opens the address-list route. The owner is held as a
 * View.OnCreateContextMenuListener, a type both owners share, and is cast back for each variant,
 * so a mismatched owner and variant throws ClassCastException on click.
 */
package app.login.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selbedex.crabapple.login.fragment.RegisterFragment;
import com.selbedex.crabapple.mine.model.Address;

import app.shop.ui.ExchangeConfirmDialog;

import java.util.LinkedList;
import kotlin.jvm.internal.Intrinsics;
import com.therouter.router.Navigator;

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
                Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                // Registration takes no arguments from the click; it relies on state the view
                // model already holds.
                registerFragment.getViewModel().register();
                return;
            default:
                ExchangeConfirmDialog exchangeConfirmDialog = (ExchangeConfirmDialog) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(exchangeConfirmDialog, "this$0");
                // If no AppCompatActivity is found from the dialog's context, the click does
                // nothing.
                AppCompatActivity appCompatActivity = ExchangeConfirmDialog.findActivity(exchangeConfirmDialog.getContext());
                if (appCompatActivity != null) {
                    Navigator routeBuilder = new Navigator("/mine/address/list");
                    routeBuilder.getExtras().putInt("editMode", 2);
                    Address address = exchangeConfirmDialog.address;
                    // An addressId extra is added only when the dialog has an address with a
                    // non-zero id, and a null address counts as 0; an id of 17 is sent, while a
                    // missing address or an id of 0 opens the list without addressId.
                    if ((address != null ? address.getId() : 0) != 0) {
                        Address address2 = exchangeConfirmDialog.address;
                        Intrinsics.checkNotNull(address2);
                        routeBuilder.getExtras().putInt("addressId", address2.getId());
                    }
                    routeBuilder.navigation(appCompatActivity);
                    return;
                }
                return;
        }
    }
}
