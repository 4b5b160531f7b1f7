/*
 * Two-argument callback run when a product style is picked. It records the style on the dialog and
 * reprices with the current payment type.
 */
package app.shop.ui;

import com.selbedex.crabapple.shop.model.ProductStyle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class ProductStyleSelectedCallback extends Lambda implements Function2 {
    public final ExchangeConfirmDialog dialog;

    public ProductStyleSelectedCallback(ExchangeConfirmDialog dialog) {
        super(2);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProductStyle productStyle = (ProductStyle) obj;
        ((Number) obj2).intValue();
        ExchangeConfirmDialog exchangeConfirmDialog = this.dialog;
        exchangeConfirmDialog.selectedStyle = productStyle;
        // Repricing after the assignment lets updatePrice see the new style.
        exchangeConfirmDialog.updatePrice(exchangeConfirmDialog.paymentType);
        return Unit.INSTANCE;
    }
}
