/*
 * Single-argument callback run when a payment type is picked. It stores the type on the dialog,
 * shows its text in the payment label, and reprices the dialog for that type.
 */
package app.shop.ui;

import com.selbedex.crabapple.shop.model.PaymentType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class PaymentTypeSelectedCallback extends Lambda implements Function1 {
    public final ExchangeConfirmDialog dialog;

    public PaymentTypeSelectedCallback(ExchangeConfirmDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        PaymentType paymentType = (PaymentType) obj;
        ExchangeConfirmDialog exchangeConfirmDialog = this.dialog;
        // Storing the type first lets later quantity clicks pass it to updateTotal.
        exchangeConfirmDialog.paymentType = paymentType;
        exchangeConfirmDialog.binding.tvPaymentValue.setText(paymentType.getType());
        exchangeConfirmDialog.updatePrice(paymentType);
        return Unit.INSTANCE;
    }
}
