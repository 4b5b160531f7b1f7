/*
 * Click handler that lowers the dialog's quantity by one, then refreshes the quantity label and
 * the total for the current payment type.
 */
package app.shop.ui;

import android.view.View;

public final class DecreaseClickListener implements View.OnClickListener {
    public final ExchangeConfirmDialog dialog;

    public DecreaseClickListener(ExchangeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ExchangeConfirmDialog this1 = this.dialog;
        int i = this1.quantity;
        // The quantity never drops below 1, so a click at 1 does nothing.
        if (i > 1) {
            int newQuantity = i - 1;
            this1.quantity = newQuantity;
            this1.binding.tvQuantity.setText(String.valueOf(newQuantity));
            this1.updateTotal(this1.paymentType);
        }
    }
}
