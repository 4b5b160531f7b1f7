/*
 * Click handler that raises the dialog's quantity by one, unless that would exceed the available
 * stock. The limit comes from the selected style when it has its own stock. Otherwise it comes
 * from the product. When the limit is reached, a toast is shown and nothing changes.
 */
package app.shop.ui;

import android.view.View;

import com.selbedex.crabapple.shop.model.Product;
import com.selbedex.crabapple.shop.model.ProductStyle;

import app.ui.ToastUtils;

public final class IncreaseClickListener implements View.OnClickListener {
    public final ExchangeConfirmDialog dialog;

    public IncreaseClickListener(ExchangeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ExchangeConfirmDialog this1 = this.dialog;
        ProductStyle productStyle = this1.selectedStyle;
        // A style stock of -1 means the product's own stock applies; product stock -1 means unlimited
        if (productStyle != null && productStyle.getStock() != -1) {
            if (this1.quantity >= productStyle.getStock()) {
                ToastUtils.show2(ToastUtils.INSTANCE, "\u5e93\u5b58\u4e0d\u8db3");
                return;
            }
        } else {
            Product product = this1.product;
            Integer stock = product.getStock();
            // A null product stock counts as a limit of 0, so increases are blocked. With stock 3
            // and quantity 3, the toast shows and the method returns.
            if ((stock == null || stock.intValue() != -1) && this1.quantity >= (product.getStock() != null ? product.getStock().intValue() : 0)) {
                ToastUtils.show2(ToastUtils.INSTANCE, "\u5e93\u5b58\u4e0d\u8db3");
                return;
            }
        }
        // Past the checks, the label and total are refreshed with the stored payment type.
        int newQuantity = this1.quantity + 1;
        this1.quantity = newQuantity;
        this1.binding.tvQuantity.setText(String.valueOf(newQuantity));
        this1.updateTotal(this1.paymentType);
    }
}
