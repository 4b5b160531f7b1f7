/*
 * Submit click handler that passes the chosen quantity, style, payment type and address id to the
 * dialog's callback, then dismisses the dialog.
 */
package app.shop.ui;

import android.view.View;

import com.selbedex.crabapple.mine.model.Address;

public final class SubmitClickListener implements View.OnClickListener {
    public final ExchangeConfirmDialog dialog;

    public SubmitClickListener(ExchangeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ExchangeConfirmDialog this1 = this.dialog;
        Address address = this1.address;
        // When no address is set, 0 is sent as the id.
        this1.callback.invoke(this1.quantity, this1.selectedStyle, this1.paymentType, address != null ? address.getId() : 0);
        this1.dismiss();
    }
}
