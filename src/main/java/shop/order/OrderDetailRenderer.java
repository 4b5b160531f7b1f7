/*
 * Fills the order detail screen from one OrderDetail: image and product texts, contact data,
 * recharge account, payment method, amounts, status colour, action bar and eSIM package rows. Many
 * choices turn on three values. The payment type decides the ¥ prefix and the amount spans, the
 * product type decides which sections show, and the order status decides colours, rows and
 * buttons. Last, it cancels the activity's countdown timer and starts a fresh OrderCountdownTimer
 * only for unpaid orders. A null detail leaves the screen untouched.
 */
package shop.order;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import app.ui.SpannableTextUtils;
import app.ui.ViewUtils;
import user.session.UserSession;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.mine.model.UserInfo;
import com.selbedex.crabapple.shop.activity.OrderDetailActivity;
import com.selbedex.crabapple.shop.model.OrderDetail;
import com.selbedex.crabapple.shop.model.OrderStatus;
import com.selbedex.crabapple.shop.model.PaymentType;
import com.selbedex.crabapple.shop.model.ProductType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class OrderDetailRenderer extends Lambda implements Function1 {
    public final OrderDetailActivity activity;

    public OrderDetailRenderer(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        String discountText;
        OrderDetail orderDetail = (OrderDetail) p1;
        // A null detail skips all rendering and leaves any running countdown as it is.
        if (orderDetail != null) {
            OrderDetailActivity detailActivity = this.activity;
            String productImage = orderDetail.getProductImage();
            ImageView imageView = detailActivity.getBinding().ivProductImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivProductImage");
            // Corners are rounded at 10 dp converted to pixels, applied after a centre crop.
            int cornerRadius = ViewUtils.dpToPxInt(10);
            int placeholderRes = R.drawable.ic_order_detail_placeholder;
            BaseRequestOptions transformed = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerRadius));
            Intrinsics.checkNotNullExpressionValue(transformed, "transform(...)");
            RequestOptions imageOptions = (RequestOptions) transformed;
            Glide.with(imageView.getContext()).load(productImage).apply(imageOptions).placeholder(placeholderRes).into(imageView);
            detailActivity.getBinding().tvProductName.setText(orderDetail.getProductName());
            detailActivity.getBinding().tvProductDescription.setText(orderDetail.getProductDescription());
            detailActivity.getBinding().tvProductDescription.setVisibility(orderDetail.getProductDescription().length() > 0 ? View.VISIBLE : View.GONE);
            // Points prices are shown as plain text. Cash prices become a span built by
            // buildAmountSpan with the ¥ symbol and the values 14 and 16.
            detailActivity.getBinding().tvProductPrice.setText(orderDetail.getPaymentType() == PaymentType.POINTS ? orderDetail.getProductPrice() : SpannableTextUtils.buildAmountSpan(detailActivity, orderDetail.getProductPrice(), "¥", 14, 16));
            detailActivity.getBinding().tvProductQuantity.setText("x" + orderDetail.getProductQuantity());
            detailActivity.getBinding().tvDeliveryAddress.setText(orderDetail.getDeliveryAddress());
            detailActivity.getBinding().tvContactName.setText(orderDetail.getContactName());
            detailActivity.getBinding().tvContactPhone.setText(orderDetail.getContactPhone());
            // Only virtual and eSIM products fill the recharge account; for other types the text
            // keeps whatever it already held.
            if (orderDetail.getProductType() == ProductType.VIRTUAL || orderDetail.getProductType() == ProductType.ESIM) {
                TextView textView = detailActivity.getBinding().tvRechargeAccount;
                String contactPhone = orderDetail.getContactPhone();
                if (contactPhone == null) {
                    contactPhone = "";
                }
                // Fall back to the signed-in user's phone number
                if (contactPhone.length() == 0) {
                    // With no signed-in user, or no phone on that user, the account stays empty.
                    UserInfo it = UserSession.getUserInfo();
                    if (it != null) {
                        String phoneNumber = it.getPhoneNumber();
                        contactPhone = phoneNumber != null ? phoneNumber : "";
                    } else {
                        contactPhone = "";
                    }
                }
                textView.setText(contactPhone);
            }
            detailActivity.getBinding().tvTotalQuantity.setText(String.valueOf(orderDetail.getProductQuantity()));
            View rechargeAccountLayout = detailActivity.getBinding().layoutRechargeAccount;
            // Visibility is read back from the text view, so an empty account, or a non-recharge
            // product whose text was never set, hides the row.
            CharSequence text = detailActivity.getBinding().tvRechargeAccount.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            rechargeAccountLayout.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
            // A paid cash order shows the actual payment method's type, an unpaid or canceled cash
            // order shows the cash type label, and a points order shows the points type. Each is
            // shown as a leading space, the type, then the fixed suffix.
            detailActivity.getBinding().tvPaymentMethod.setText(' ' + (orderDetail.getPaymentType() == PaymentType.CASH ? orderDetail.getOrderStatus() == OrderStatus.PAID ? orderDetail.getPaymentMethod().getType() : PaymentType.CASH.getType() : orderDetail.getPaymentType().getType()) + "支付");
            if (orderDetail.getPaymentType() == PaymentType.POINTS) {
                // Only points orders relabel the final amount title; cash orders keep the layout's
                // own title.
                detailActivity.getBinding().tvFinalAmountTitle.setText("合计积分");
            }
            detailActivity.getBinding().tvPaymentTime.setText(orderDetail.getPaymentTime());
            detailActivity.getBinding().tvPayDeadline.setText(orderDetail.getLoseTime());
            // Totals get a ¥ prefix only for cash: a cash total of 12.50 becomes ¥12.50, while a
            // points total of 300 stays 300.
            detailActivity.getBinding().tvTotalAmount.setText((orderDetail.getPaymentType() == PaymentType.CASH ? "¥" : "") + orderDetail.getTotalAmount());
            TextView textView2 = detailActivity.getBinding().tvDiscountAmount;
            // An empty coupon amount shows a bare 0 with no ¥, even for cash; otherwise a cash
            // coupon of 5 shows as ¥5.
            if (StringsKt.equals(orderDetail.getProductCouponAmount(), "", false)) {
                discountText = "0";
            } else {
                discountText = (orderDetail.getPaymentType() == PaymentType.CASH ? "¥" : "") + orderDetail.getProductCouponAmount();
            }
            textView2.setText(discountText);
            String str = orderDetail.getPaymentType() == PaymentType.CASH ? "¥" : "";
            String finalAmount = orderDetail.getFinalAmount();
            // Cash final amounts go through buildAmountSpan with ¥ and the values 0 and 24; points
            // orders show the raw string.
            detailActivity.getBinding().tvFinalAmount.setText(orderDetail.getPaymentType() == PaymentType.CASH ? SpannableTextUtils.buildAmountSpan(detailActivity, finalAmount, str, 0, 24) : finalAmount);
            detailActivity.getBinding().tvPaymentStatus.setText(orderDetail.getOrderStatus().getValue());
            detailActivity.getBinding().layoutDeliveryInfo.setVisibility(orderDetail.getProductType() == ProductType.PHYSICAL ? View.VISIBLE : View.GONE);
            // Payment time shows only once the order is paid; the deadline shows only while it is
            // unpaid and has a non-empty lose time.
            detailActivity.getBinding().layoutPaymentTime.setVisibility(orderDetail.getOrderStatus() == OrderStatus.PAID ? View.VISIBLE : View.GONE);
            detailActivity.getBinding().layoutPayDeadline.setVisibility((orderDetail.getOrderStatus() != OrderStatus.UNPAID || !(orderDetail.getLoseTime().length() > 0)) ? View.GONE : View.VISIBLE);
            TextView textView3 = detailActivity.getBinding().tvPaymentStatus;
            int color;
            // Paid is green, unpaid orange and canceled red; any other status is grey. Colours are
            // resolved through the binding root's context.
            switch (orderDetail.getOrderStatus()) {
                case PAID:
                    color = detailActivity.getBinding().getRoot().getContext().getResources().getColor(R.color.order_list_green);
                    break;
                case UNPAID:
                    color = detailActivity.getBinding().getRoot().getContext().getResources().getColor(R.color.order_list_orange);
                    break;
                case CANCELED:
                    color = detailActivity.getBinding().getRoot().getContext().getResources().getColor(R.color.order_list_red);
                    break;
                default:
                    color = detailActivity.getBinding().getRoot().getContext().getResources().getColor(R.color.order_list_grey);
                    break;
            }
            textView3.setTextColor(color);
            // The action button bar shows only for unpaid orders.
            detailActivity.getBinding().layoutBtn.setVisibility(orderDetail.getOrderStatus() == OrderStatus.UNPAID ? View.VISIBLE : View.GONE);
            // Each of the three package rows shows only for eSIM products, but the texts below are
            // filled for any product type, whether visible or not.
            for (ConstraintLayout packageLayout : new ConstraintLayout[]{detailActivity.getBinding().layoutPackageSize, detailActivity.getBinding().layoutPackageUnit, detailActivity.getBinding().layoutPackageValidTime}) {
                packageLayout.setVisibility(orderDetail.getProductType() == ProductType.ESIM ? View.VISIBLE : View.GONE);
                TextView textView4 = detailActivity.getBinding().tvPackageSize;
                Double quota = orderDetail.getQuota();
                // A missing quota counts as 0 and takes the MB path. For example, 2048 MB gives
                // 2048 / 1024 = 2 with a G suffix, while 512 stays 512 with MB; the number's text
                // comes from formatPrice.
                double sizeValue = quota != null ? quota.doubleValue() : 0.0;
                // Quota is in MB; show it in G from 1024 MB on
                textView4.setText(sizeValue >= 1024.0 ? OrderDetailActivity.formatPrice(sizeValue / 1024.0f).concat("G") : OrderDetailActivity.formatPrice(sizeValue).concat("MB"));
                String unit = orderDetail.getUnit();
                if (unit != null) {
                    // The hash switch followed by equals matches only the exact uppercase strings
                    // DAY, YEAR and MONTH; any other unit, or a null one, leaves the unit text
                    // unchanged.
                    switch (unit.hashCode()) {
                        case 67452:
                            if (unit.equals("DAY")) {
                                detailActivity.getBinding().tvPackageUnit.setText("天套餐");
                                break;
                            }
                            break;
                        case 2719805:
                            if (unit.equals("YEAR")) {
                                detailActivity.getBinding().tvPackageUnit.setText("年套餐");
                                break;
                            }
                            break;
                        case 73542240:
                            if (unit.equals("MONTH")) {
                                detailActivity.getBinding().tvPackageUnit.setText("月套餐");
                                break;
                            }
                            break;
                    }
                }
                // The valid time reuses the lose time string, the same value the payment deadline
                // row shows.
                detailActivity.getBinding().tvPackageValidTime.setText(orderDetail.getLoseTime());
            }
            // Any earlier timer is cancelled first, so re-rendering an order that is now paid or
            // canceled stops its countdown, and an unpaid order never runs two timers.
            CountDownTimer countDownTimer = this.activity.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (orderDetail.getOrderStatus() == OrderStatus.UNPAID) {
                OrderDetailActivity target = this.activity;
                Long payCountdown = orderDetail.getPayCountdown();
                // payCountdown is in seconds, so 900 gives 900,000 ms. A missing value gives 0,
                // and the timer starts with nothing left.
                long seconds = payCountdown != null ? payCountdown.longValue() : 0;
                target.countdown = seconds * 1000;
                // The new timer is kept on the activity so that the next render can cancel it at
                // the step above.
                target.countDownTimer = new OrderCountdownTimer(target, target.countdown);
                CountDownTimer countDownTimer2 = target.countDownTimer;
                countDownTimer2.start();
            }
        }
        return Unit.INSTANCE;
    }
}
