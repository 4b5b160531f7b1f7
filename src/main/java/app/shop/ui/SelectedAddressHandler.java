/*
 * Router action interceptor that sets the exchange confirm dialog's address from an "address"
 * extra. When that extra is absent, the dialog is untouched. When the extra is present but is not
 * an Address, the user session's default address is used instead.
 */
package app.shop.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.selbedex.crabapple.mine.model.Address;

import user.session.UserSession;

import com.therouter.router.Navigator;
import com.therouter.router.action.interceptor.ActionInterceptor;
public final class SelectedAddressHandler extends ActionInterceptor {
    public final ExchangeConfirmDialog dialog;

    public SelectedAddressHandler(ExchangeConfirmDialog exchangeConfirmDialog) {
        super();
        this.dialog = exchangeConfirmDialog;
    }

    @Override
    public final boolean handle(Context context, Navigator routeBuilder) {
        Bundle bundle = routeBuilder.getExtras();
        // The fallback applies only when the key exists, even if its value is null or of another
        // type.
        if (bundle.containsKey("address")) {
            Parcelable parcelable = bundle.getParcelable("address");
            Address address = parcelable instanceof Address ? (Address) parcelable : null;
            // Fall back to the default address when none was passed
            if (address == null) {
                UserSession.INSTANCE.getClass();
                address = UserSession.getDefaultAddress();
            }
            this.dialog.setAddress(address);
        }
        return false;
    }
}
