/*
 * Shows one shop order and lets the user pay for it or cancel it. initViews asks
 * OrderDetailViewModel to load the order by orderId and orderNo. Every orderDetail emission then
 * passes through the observers in initData, which redraw the status, product, contact, order,
 * price and cancel-reason sections in turn. The cancel and pay consumers read the latest
 * orderDetail value back from the view model. The pay path also reads countdown, which the timer
 * started in renderOrderStatus keeps updating. countDownTimer is shared by renderOrderStatus,
 * which replaces it, and onDestroy, which cancels it.
 */
package com.selbedex.crabapple.shop.activity

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityOrderDetailBinding
import com.selbedex.crabapple.shop.model.OrderDetail
import com.selbedex.crabapple.shop.model.PaymentType
import com.selbedex.crabapple.shop.viewmodel.OrderDetailViewModel
import com.jakewharton.rxbinding4.view.clicks
import factory.ViewModelFactory
import io.reactivex.rxjava3.functions.Consumer
import shop.order.OrderCountdownTimer
import shop.order.OrderDetailLoadingHandler
import com.therouter.router.Navigator
import com.therouter.TheRouter
import app.touch.expandTouchArea
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import app.ui.ViewUtils.setThrottledClickListener
import java.util.concurrent.TimeUnit

/**
 * description : 订单详情
 */
class OrderDetailActivity : BaseActivity<ActivityOrderDetailBinding>(), View.OnClickListener {

    private val tag = "OrderDetailActivity"

    private val viewModel: OrderDetailViewModel by viewModels { ViewModelFactory() }

    /**
     * Loading happens only when this is non-empty, and the cancel consumer unwraps it with !!, so
     * it has to be set before the user can cancel.
     */
    @JvmField var orderId: String? = ""

    /**
     * Must be non-null whenever orderId is non-empty, because initViews and onNewIntent unwrap it
     * with !! in that case.
     */
    @JvmField var orderNo: String? = ""

    /**
     * Written on each countdown tick and divided by 1000 before it is handed to checkout, so 90000
     * is sent as 90.
     */
    @JvmField var countdown: Long = 0L
    @JvmField var countDownTimer : OrderCountdownTimer?= null

    override fun createBinding(): ActivityOrderDetailBinding {
        return ActivityOrderDetailBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        if (orderId?.isNotEmpty() == true) {
            viewModel.getOrderDetail(orderId!!, orderNo!!)
        }
    }

    override fun initData() {
        // A new OrderDetailLoadingHandler is built for every loading value, with the activity
        // passed in each time.
        viewModel.isLoading.observe(this) { OrderDetailLoadingHandler(this).invoke(it) }
        // A non-null value is shown as a toast and then closes the screen, so it has to be the
        // text meant for the user.
        viewModel.operationSuccess.observe(this) { success ->
            success?.let {
                showToast(it)
                finish()
            }
        }
        viewModel.errorMessage.observe(this) { error ->
            error?.let { showToast(it) }
        }
        // The sections are redrawn in this order on every emission, and each renderer accepts
        // null, so a missing order does not crash the screen.
        viewModel.orderDetail.observe(this) { order ->
            renderOrderStatus(order)
            renderProductInfo(order)
            renderContactInfo(order)
            renderOrderInfo(order)
            renderPriceInfo(order)
            renderCancelReason(order)
        }
    }

    override fun initListeners() {
        binding.ivBack.run {
            // Enlarges the tap area of the back icon by 10 dp so it is easier to hit.
            expandTouchArea(ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
            // Back clicks are throttled and then sent to onClick, which matches them by view id.
            setThrottledClickListener(this, this@OrderDetailActivity)
        }

        binding.btnCancelOrder.run {
            // throttleFirst lets only the first click in each 500 ms window through, so a double
            // tap sends one cancel request. StackTraceConsumer receives any stream error.
            this.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                CancelClickConsumer(this, this@OrderDetailActivity),
                StackTraceConsumer
            )
        }

        binding.btnGotoPay.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
            CheckoutClickConsumer(binding.btnGotoPay, this@OrderDetailActivity),
            StackTraceConsumer
        )
    }

    private class CancelClickConsumer(
        private val view: View,
        private val activity: OrderDetailActivity
    ) : Consumer<Unit> {

        override fun accept(t: Unit) {
            view as TextView
            // When no detail has loaded yet, an empty createTime is sent to the view model.
            activity.viewModel.cancelOrder(
                activity.orderId!!,
                activity.viewModel.orderDetail.value?.createTime ?: "",
            )
        }
    }

    private class CheckoutClickConsumer(
        private val view: View,
        private val activity: OrderDetailActivity
    ) : Consumer<Unit> {

        override fun accept(t: Unit) {
            view as TextView
            val orderDetail = activity.viewModel.orderDetail.value
            // 触发路由表初始化
            TheRouter.parserList
            // The extras are taken from the last loaded detail. A missing detail sends empty
            // strings for the name and price, and null for the payment method and createTime.
            Navigator("/checkout").apply {
                extras.putString("orderId", activity.orderId)
                extras.putString("productName", orderDetail?.productName ?: "")
                extras.putString("productPrice", orderDetail?.totalAmount ?: "")
                // discountAmount is added only for points payments that have a non-empty discount.
                // For other orders the extra is left out rather than sent empty.
                if (orderDetail?.paymentType == PaymentType.POINTS) {
                    if (orderDetail.discountAmount?.isNotEmpty() == true) {
                        extras.putString("discountAmount", orderDetail.discountAmount)
                    }
                }
                extras.putString("paymentMethod", orderDetail?.paymentType?.type)
                extras.putLong("countdown", activity.countdown / 1000L)
                extras.putString("createTime", orderDetail?.createTime)
            }.navigation(activity)
        }

    }

    /**
     * When the activity is brought back with a new intent, the order is reloaded first, and then
     * the pay-status route is opened with no context passed in.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (orderId?.isNotEmpty() == true) {
            viewModel.getOrderDetail(orderId!!, orderNo!!)
        }

        // 触发路由表初始化
        TheRouter.parserList
        Navigator("crabapple://action/order/pay_status")
            .navigation()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // iv_back is the only id handled here.
            R.id.iv_back -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its callback cannot write to the views of a destroyed screen.
        countDownTimer?.cancel()
    }

    private fun renderOrderStatus(orderDetail: OrderDetail?) {
        // When the detail is null, nothing is drawn and the views keep their earlier state.
        val order = orderDetail ?: return

        binding.tvStatus.isVisible = true
        binding.tvDesc.isVisible = true

        // Reset every optional status view and stop an earlier countdown first, so a second render
        // for a changed order never keeps buttons, hints or a ticking timer from the previous status.
        binding.ivDelayIcon.isVisible = false
        binding.tvDelayHint.isVisible = false
        binding.tvDelayHint.text = ""
        binding.tvStatusIcon.isVisible = false
        binding.llBottomBtn.isVisible = false
        binding.btnCancelOrder.isVisible = false
        binding.btnGotoPay.isVisible = false
        binding.btnDeleted.isVisible = false
        countDownTimer?.cancel()

        binding.tvStatus.text = order.statusText
        binding.tvDesc.text = order.statusDesc

        // Loaded on every render and played on tvDesc at the end, so each status change slides in.
        val slideInRightAnimation: Animation =
            AnimationUtils.loadAnimation(binding.llStatus.context, R.anim.slide_in_right)

        // This first switch picks only the status background and icon. Statuses 0 and 21 keep the
        // layout defaults, and status codes not listed here leave them unchanged.
        when (order.status) {
            0, 21 -> {
            }
            // These codes share the failure background and a tinted to-pay icon. Tinting through
            // apply changes the drawable before it is set.
            1, 2, 10, 20, 4, 5, 7, 9, 11 -> {
                binding.apply {
                    binding.llStatus.background = ContextCompat.getDrawable(
                        binding.llStatus.context, R.drawable.shape_order_status_bg_fail
                    )
                    ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.tvDesc.context, R.drawable.ic_order_status_to_pay
                        ).apply {
                            this?.setTint(
                                ContextCompat.getColor(
                                    binding.tvDesc.context, R.color.color_FFD9B9
                                )
                            )
                        }
                    )
                }
            }
            6, 18 -> {
                binding.apply {
                    binding.llStatus.background = ContextCompat.getDrawable(
                        binding.llStatus.context, R.drawable.shape_order_status_bg_fail
                    )
                    ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.tvDesc.context, R.drawable.ic_order_status_closed
                        ).apply {
                            this?.setTint(
                                ContextCompat.getColor(
                                    binding.tvDesc.context, R.color.color_FFD9B9
                                )
                            )
                        }
                    )
                }
            }
        }

        // This second switch picks the buttons. It runs after the reset above, so a code not
        // listed here ends with the bottom bar hidden.
        when (order.status) {
            1, 2, 10, 20 -> {
                // Pay and cancel stand while the payment time runs; each tick hands checkout what is left.
                binding.llBottomBtn.isVisible = true
                binding.btnCancelOrder.isVisible = true
                binding.btnGotoPay.isVisible = true
                // Each tick writes the timer text into tvDesc, replacing the statusDesc set above.
                countDownTimer = OrderCountdownTimer(createTime = order.createTime) { countFinished ->
                    binding.tvDesc.text = countFinished

                    // Only while the pay button is visible is the countdown rebuilt from
                    // createTime. Once the button is hidden, later ticks store 0.
                    countdown = if (binding.btnGotoPay.visibility == View.VISIBLE) OrderCountdownTimer(order.createTime).getFixedCountdown() else  0L

                    // Null or empty timer text replaces pay and cancel with the delay hint and the
                    // delete button. The countdown is computed before this, so the tick that hides
                    // the button still stores a value.
                    if (countFinished.isNullOrEmpty()) {
                        binding.ivDelayIcon.isVisible = true
                        binding.tvDelayHint.isVisible = true

                        binding.btnCancelOrder.isVisible = false
                        binding.tvStatusIcon.isVisible = false
                        binding.btnGotoPay.isVisible = false

                        binding.llBottomBtn.isVisible = true
                        binding.btnDeleted.isVisible = true
                    }
                }

                countDownTimer?.startTimer()
            }
            // These statuses show only the pay button, with no timer. Status 19 gets no background
            // change from the first switch.
            19, 4, 5, 9, 11 -> {
                binding.llBottomBtn.isVisible = true
                binding.btnGotoPay.isVisible = true
            }
            0, 21, 6, 18 -> {
                binding.llBottomBtn.isVisible = true
                binding.btnDeleted.isVisible = true
            }
            // Status 7 hides the whole status block instead of showing any buttons.
            7 -> binding.llStatus.isVisible = false
        }

        binding.tvDesc.startAnimation(slideInRightAnimation)
    }

    private fun renderProductInfo(orderDetail: OrderDetail?) {
        // A null detail, or a detail with the flag checked here, hides the product card and its
        // divider.
        if (orderDetail == null || orderDetail.isHuaWeiOrder) {

            binding.llProductCard.isVisible = false
            binding.vLine.isVisible = false
        } else {
            binding.llProductCard.isVisible = true
            binding.vLine.isVisible = true

            binding.ivVip.isVisible = orderDetail.to_vip == true
            // When to_vip is null, both badges are hidden and neither description branch below
            // runs.
            binding.ivTry.isVisible = orderDetail.to_vip == false
            binding.tvProductName.text = orderDetail.productName
            // 格式化价格，末尾为.00时只显示整数部分，否则去掉末尾多余的0
            binding.tvProductPrice.text = "￥" + formatPrice(orderDetail.productPrice?.toDouble() ?: 0.0)

            if (orderDetail.to_vip == true) {
                binding.tvVipDesc.isVisible = true
                binding.tvTryDesc.isVisible = false
                // The expiry text is appended to the literal prefix as it stands, so a null
                // vipExpireTime is shown as the text null.
                binding.tvVipDesc.text = "有效期" + orderDetail.vipExpireTime
            } else if (orderDetail.to_vip == false) {
                binding.tvVipDesc.isVisible = false
                binding.tvTryDesc.isVisible = true
                binding.tvVipDesc.text = ""
            }
        }
    }

    private fun renderContactInfo(orderDetail: OrderDetail?) {
        // A null detail takes the else branch and shows the address block with empty fields.
        if (orderDetail?.isHuaWeiOrder == true) {
            binding.clLayAddr.isVisible = false
        } else {
            binding.clLayAddr.isVisible = true
            binding.tvReceName.text = orderDetail?.receName
            binding.tvRecePhone.text = orderDetail?.recePhone
            binding.tvReceAddr.text = orderDetail?.receAddr

            if (orderDetail?.expressNo?.isNotEmpty() == true) {
                binding.llExpress.isVisible = true
                binding.vExpress.isVisible = true

                binding.tvExpressName.text = orderDetail.expressName
                binding.tvExpressNo.text = orderDetail.expressNo
                // This subscribes again on every render. It copies the express number of the
                // detail captured by this render.
                binding.btnCopy.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe { copyToClipboard(orderDetail.expressNo) }
            } else {
                binding.llExpress.isVisible = false
                binding.vExpress.isVisible = false
            }
        }
    }

    private fun renderOrderInfo(orderDetail: OrderDetail?) {
        binding.tvOrderNumber.text = orderDetail?.orderNo
        binding.tvPaymentMethod.text = orderDetail?.paymentText
        // Payment method, payment number and its copy button are hidden only for FREE orders. A
        // null detail compares unequal to FREE, so they stay visible.
        binding.tvPaymentMethod.isVisible = orderDetail?.paymentType != PaymentType.FREE

        // The lambda captures this render's detail, so the value copied is the orderNo from the
        // detail that was shown when the subscription was made.
        binding.btnOrderNo.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            copyToClipboard(orderDetail?.orderNo)
        }

        binding.tvOrderTime.text = orderDetail?.orderTime
        binding.tvOrderCreateTime.text = orderDetail?.createTime
        binding.tvPaymentNumber.text = orderDetail?.paymentNo
        binding.tvPaymentNumber.isVisible = orderDetail?.paymentType != PaymentType.FREE
        binding.btnPaymentNo.isVisible = orderDetail?.paymentType != PaymentType.FREE

        binding.btnPaymentNo.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            copyToClipboard(orderDetail?.paymentNo)
        }
        binding.tvPaymentTime.text = orderDetail?.paymentTime
    }

    private fun renderPriceInfo(orderDetail: OrderDetail?) {
        // Points orders keep the amount in totalAmount with the 积分 suffix, which is cut off before
        // parsing.
        if (orderDetail?.paymentType == PaymentType.POINTS) {
            binding.tvPrice.text = "积分"
            // When pointsExchange is "200积分", the value shown is "200" with the suffix added back.
            if (orderDetail.pointsExchange?.isNotEmpty() == true) {
                binding.clPricePoints.isVisible = true
                binding.tvPriceValue.text =
                    orderDetail.pointsExchange.substringBefore("积分") + "积分"
            } else {
                binding.clPricePoints.isVisible = false
                // totalAmount "300积分" with discountAmount "50" gives 300.0 minus 50.0, shown as
                // "250". A discount that does not parse counts as 0.
                binding.tvPriceValue.text = formatPrice(
                    (orderDetail.totalAmount?.substringBefore("积分")?.toDouble() ?: 0.0) - (orderDetail.discountAmount?.toDoubleOrNull() ?: 0.0)
                )
            }

            binding.tvTotalPriceValue.text = "￥"+ formatPrice(
                (orderDetail.totalAmount?.substringBefore("积分")?.toDouble() ?: 0.0)
            )
        } else {
            binding.clPricePoints.isVisible = false
            binding.tvPrice.text = "商品金额"
            binding.tvPriceValue.text = formatPrice(orderDetail?.totalAmount?.toDouble() ?: 0.0)

            if (orderDetail?.discountInfo?.isNotEmpty() == true) {
                binding.llPriceAdjust.isVisible = true

                binding.tvPriceAdjust.text = orderDetail.discountInfo

                // A minus sign anywhere in totalAmount selects the refund style. For example,
                // "-12.50" is formatted as "-12.5", and the minus is then removed to show ￥12.5.
                if (orderDetail.totalAmount?.contains("-") == true) {
                    // 金额为负，需退款
                    binding.llPriceAdjust.background =
                        ContextCompat.getDrawable(binding.root.context, R.color.color_fffdf5)
                    binding.tvPriceAdjust.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.color_DBBB3B)
                    )
                    binding.tvTotalPrice.text = "需退款"
                    binding.tvTotalPrice.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.color_DBBB3B)
                    )
                    binding.tvTotalPriceValue.text = "￥" + formatPrice(
                        orderDetail.totalAmount.toDouble()
                    ).replace("-", "")
                    binding.tvTotalPriceValue.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.color_DBBB3B)
                    )
                } else {
                    binding.tvTotalPrice.text = "需付款"
                    binding.tvTotalPrice.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.color_F56723)
                    )
                    // Payment style: a missing totalAmount is shown as ￥0.
                    binding.tvTotalPriceValue.text =
                        "￥" + formatPrice(orderDetail.totalAmount?.toDouble() ?: 0.0)
                    binding.tvTotalPriceValue.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.color_F56723)
                    )
                }
            } else {
                // Without discountInfo, the adjustment row is hidden and the payable text is used.
                // Only the value's color is set here; the label's color is left unchanged.
                binding.llPriceAdjust.isVisible = false
                binding.tvTotalPrice.text = "需付款"
                binding.tvTotalPriceValue.text = "￥" + formatPrice(orderDetail?.totalAmount?.toDouble() ?: 0.0)
                binding.tvTotalPriceValue.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.color_F56723)
                )
            }
        }
    }

    private fun renderCancelReason(orderDetail: OrderDetail?) {
        // The cancel reason and its divider show only when cancelText is non-empty. A null detail
        // hides both.
        if (orderDetail?.cancelText?.isNotEmpty() == true) {
            binding.clCancelReason.isVisible = true
            binding.vCancel.isVisible = true

            binding.tvCancelDesc.text = orderDetail.cancelText
        } else {
            binding.clCancelReason.isVisible = false
            binding.vCancel.isVisible = false
        }
    }

    companion object {
        @JvmStatic
        fun formatPrice(amount: Double): String {
            return "%.2f".format(amount).let {
                // The first regex removes trailing zeros and the second removes a dot left at the
                // end. This branch is reached only when the decimals are not both zero.
                if (it.endsWith(".00")) it.substringBefore(".") else it.replace(Regex("0+$"), "").replace(Regex("\\.$"), "")
            }
        }
    }
}
