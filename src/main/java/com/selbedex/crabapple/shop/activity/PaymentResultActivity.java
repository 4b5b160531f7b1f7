/*
 * Shows the outcome of a payment and routes the user on from it. Its public fields are filled from
 * the route's extras by the injector class, which assigns a field only when a parser returns a
 * non-null value. initViews turns the paymentMethod string into a PaymentType, and initData builds
 * the icon and texts from paymentResult, paymentType and the other fields. onClick closes the
 * screen, opens the order detail, goes home on success, or reopens checkout on failure, passing
 * the stored fields back as extras so checkout can rebuild its state.
 */
package com.selbedex.crabapple.shop.activity;


import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.view.View;

import app.touch.TouchAreaUtils;

import app.ui.ViewUtils;

import com.therouter.TheRouter;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityPaymentResultBinding;
import com.selbedex.crabapple.shop.model.PaymentType;


import java.util.LinkedList;

public final class PaymentResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays false unless injected, so a screen opened without this extra shows the failure layout.
     */
    public boolean paymentResult;

    public String orderId = "";

    public String paymentFailedReason = "";

    public String paymentMethod = "现金";

    public String paymentAmount = "¥1279.00";

    /**
     * Epoch-millisecond deadline; onClick turns it into the seconds left for checkout.
     */
    public long lostTime;

    public String createTime = "";

    public String productName = "";

    public String productPrice = "";

    public String contactPhone = "";

    public PaymentType paymentType = PaymentType.CASH;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        return ActivityPaymentResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        // A method string matching neither type leaves paymentType at its CASH default; initData
        // reads paymentType, so it shows cash wording unless this has already run.
        if (Intrinsics.areEqual(paymentMethod, PaymentType.CASH.getType())) {
            paymentType = PaymentType.CASH;
        } else if (Intrinsics.areEqual(paymentMethod, PaymentType.POINTS.getType())) {
            paymentType = PaymentType.POINTS;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void initData() {
        ((ActivityPaymentResultBinding) getBinding()).icPaymentIcon.setImageResource(paymentResult ? R.drawable.ic_payment_success : R.drawable.ic_payment_fail);
        ((ActivityPaymentResultBinding) getBinding()).tvPaymentResult.setText(paymentResult ? "支付成功" : "支付失败");

        // On success this reads like 支付方式：积分支付; on failure it is the injected reason instead.
        String method = paymentResult ? "支付方式：" + (paymentType == PaymentType.CASH ? "现金" : "积分") + "支付" : paymentFailedReason;
        // A failure with an empty reason falls back to a generic retry message.
        if (!paymentResult && method.length() == 0) {
            method = "支付遇到问题，请尝试重新支付";
        }

        ((ActivityPaymentResultBinding) getBinding()).tvPaymentMethod.setText(method);

        ((ActivityPaymentResultBinding) getBinding()).tvPaymentAmount.setText("支付" + (paymentType == PaymentType.CASH ? "金额" : "积分") + "：" + paymentAmount);
        ((ActivityPaymentResultBinding) getBinding()).btnBackToHome.setText(paymentResult ? "返回首页" : "继续支付");
    }

    @Override
    public final void initListeners() {
        View ivBack = ((ActivityPaymentResultBinding) getBinding()).ivBack;
        // Gives the small back icon a larger tap area, sized with two 10 dp values.
        TouchAreaUtils.expandTouchArea(ivBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
        ivBack.setOnClickListener(this);

        ((ActivityPaymentResultBinding) getBinding()).btnViewOrder.setOnClickListener(this);
        ((ActivityPaymentResultBinding) getBinding()).btnBackToHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null view yields a null id, so no branch below runs.
        Integer id = v != null ? v.getId() : null;

        if (id != null && id == R.id.iv_back) {
            finish();
        } else if (id != null && id == R.id.btn_view_order) {
            LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
            com.therouter.router.Navigator navigator = new com.therouter.router.Navigator("/order/detail");
            BaseBundle extras = navigator.getExtras();
            extras.putString("orderId", orderId);
            extras.putString("createTime", createTime);
            navigator.navigation(this);
            finish();
        } else if (id != null && id == R.id.btn_back_to_home) {
            if (paymentResult) {
                LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                com.therouter.router.Navigator navigator = new com.therouter.router.Navigator("/home");
                // These flags clear the task, so home becomes its only screen and Back cannot
                // return here.
                navigator.withFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                navigator.navigation(this);
            } else {
                LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                com.therouter.router.Navigator navigator = new com.therouter.router.Navigator("/checkout");
                BaseBundle extras = navigator.getExtras();
                extras.putString("orderId", orderId);
                extras.putString("productName", productName);
                extras.putString("productPrice", productPrice);
                // Points payments also pass the price as discountAmount, but only when it is
                // non-empty.
                if (paymentType == PaymentType.POINTS && productPrice != null && productPrice.length() != 0) {
                    extras.putString("discountAmount", productPrice);
                }
                // Checkout's injector reads this key into its paymentTypeCode field.
                extras.putString("paymentMethod", paymentMethod);
                extras.putString("contactPhone", contactPhone);
                // Integer division truncates: a deadline 90,500 ms ahead gives 90 seconds, and a
                // deadline already passed gives a negative count.
                extras.putLong("countdown", (lostTime - System.currentTimeMillis()) / 1000);
                extras.putString("createTime", createTime);
                navigator.navigation(this);
            }
            // Both the home and the checkout paths close this screen after navigating.
            finish();
        }
    }
}
