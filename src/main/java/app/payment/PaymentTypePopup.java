/*
 * A popup sized to its content whose two rows each route a tap into select; the caller sets
 * callback after construction to learn the choice, and selectedType starts as the type passed in.
 */
package app.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selbedex.crabapple.databinding.PopupPaymentMethodBinding;
import com.selbedex.crabapple.shop.model.PaymentType;

import kotlin.jvm.functions.Function1;

/**
 * Choice of cash or points payment for the exchange dialog. The chosen type goes to callback and
 * the popup closes.
 */
public final class PaymentTypePopup extends PopupWindow {
    public final PopupPaymentMethodBinding binding;
    public PaymentType selectedType;
    /**
     * Raw Function1 that receives the chosen PaymentType; it may stay null.
     */
    public Function1 callback;

    public PaymentTypePopup(Context context, PaymentType selectedType) {
        super(context);
        this.selectedType = selectedType;
        this.binding = PopupPaymentMethodBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        binding.tvCash.setOnClickListener(v -> select(PaymentType.CASH));
        binding.tvPoints.setOnClickListener(v -> select(PaymentType.POINTS));
    }

    /**
     * selectedType is updated and the popup is dismissed even when no callback is set; the
     * callback runs before dismiss.
     */
    public final void select(PaymentType type) {
        this.selectedType = type;
        if (callback != null) {
            callback.invoke(type);
        }
        dismiss();
    }
}
