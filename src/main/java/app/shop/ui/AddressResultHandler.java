/*
 * Router action interceptor that copies an address returned by an address-picking screen into the
 * exchange confirm dialog. It reads the navigator's extras, and it changes the dialog only when
 * the result is marked successful and carries an Address.
 */
package app.shop.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.selbedex.crabapple.mine.model.Address;

import com.therouter.router.Navigator;
import com.therouter.router.action.interceptor.ActionInterceptor;
public final class AddressResultHandler extends ActionInterceptor {
    public final ExchangeConfirmDialog dialog;

    public AddressResultHandler(ExchangeConfirmDialog exchangeConfirmDialog) {
        super();
        this.dialog = exchangeConfirmDialog;
    }

    @Override
    public final boolean handle(Context context, Navigator routeBuilder) {
        Bundle bundle = routeBuilder.getExtras();
        // A missing or false resultStatus leaves the dialog's current address unchanged.
        if (bundle.containsKey("resultStatus") && bundle.getBoolean("resultStatus") && bundle.containsKey("resultAddress")) {
            Parcelable parcelable = bundle.getParcelable("resultAddress");
            // A missing extra or a parcelable of another type becomes null, so nothing is set.
            Address address = parcelable instanceof Address ? (Address) parcelable : null;
            if (address != null) {
                this.dialog.setAddress(address);
            }
        }
        return false;
    }
}
