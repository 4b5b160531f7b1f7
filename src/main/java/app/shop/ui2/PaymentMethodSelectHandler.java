/*
 * Handles the choice of a payment type on the product detail screen. It keeps the choice on the
 * fragment, shows its type text in tvPayment and asks the fragment to update payment for the
 * product captured at construction.
 */
package app.shop.ui2;

import com.selbedex.crabapple.shop.fragment.ProductDetailFragment;
import com.selbedex.crabapple.shop.model.PaymentType;
import com.selbedex.crabapple.shop.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class PaymentMethodSelectHandler extends Lambda implements Function1 {

    public final ProductDetailFragment fragment;
    public final Product product;

    public PaymentMethodSelectHandler(ProductDetailFragment fragment, Product product) {
        super(1);
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public final Object invoke(Object obj) {
        PaymentType type = (PaymentType) obj;
        ProductDetailFragment fragment = this.fragment;
        // This is stored first, so selectedPaymentType already holds the new choice when
        // updatePayment runs below.
        fragment.selectedPaymentType = type;
        ProductDetailFragment.bindingOf(fragment).tvPayment.setText(type.getType());
        fragment.updatePayment(type, product);
        return Unit.INSTANCE;
    }
}
