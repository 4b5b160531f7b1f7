/*
 * Shows a bottom-anchored, non-cancelable confirmation sheet for exchanging one product, with its
 * style, payment method, quantity, delivery address and prices. The init block fills every view
 * from the product, the session's default address and the chosen payment type, then wires click
 * listeners and registers two address handlers with TheRouter. Later changes come back through
 * setAddress and updatePrice, which read the shared selectedStyle, quantity and paymentType
 * fields; updatePrice always calls updateTotal. dismiss undoes the router registrations made in
 * init.
 */
package app.shop.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.alarm.MultiActionClickListener
import app.glide.GlideUtils
import app.login.listeners.RegisterOrAddressClickListener
import app.login.listeners.RegisterOrPaymentClickListener
import app.payment.PaymentTypePopup
import com.therouter.TheRouter
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.DialogExchangeConfirmBinding
import com.selbedex.crabapple.mine.model.Address
import com.selbedex.crabapple.shop.model.PaymentType
import com.selbedex.crabapple.shop.model.Product
import com.selbedex.crabapple.shop.model.ProductStyle
import com.jakewharton.rxbinding4.view.clicks
import shop.adapter.StyleAdapter
import user.session.UserSession
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

class ExchangeConfirmDialog(
    context: Context,
    @JvmField val product: Product,
    selectedPaymentMethod: PaymentType,
    @JvmField val callback: (Int, ProductStyle?, PaymentType, Int) -> Unit
) : Dialog(context, R.style.TransparentDialog) {

    @JvmField val binding = DialogExchangeConfirmBinding.inflate(LayoutInflater.from(context))

    /**
     * Starts at 1 and is the multiplier for every total in updateTotal; the quantity label is only
     * set from it in init.
     */
    @JvmField var quantity = 1
    @JvmField
    var address: Address? = null

    var addressEditListener: AddressResultHandler? = null
    var addressListListener: SelectedAddressHandler? = null

    /**
     * Initialised only when the product has styles, so reading it for a product without styles
     * throws UninitializedPropertyAccessException.
     */
    lateinit var styleAdapter: StyleAdapter
    /**
     * When set, its prices take precedence over the product's in every price lookup; when null,
     * the product's own prices are used.
     */
    @JvmField var selectedStyle: ProductStyle? = null

    @JvmField
    var paymentPopup: PaymentTypePopup? = null

    /**
     * Drives which price family, unit and labels updatePrice shows; the popup only exists when the
     * product leaves the choice open.
     */
    @JvmField var paymentType = selectedPaymentMethod

    companion object {
        private const val DEFAULT_STYLE_POSITION = 0

        @JvmStatic
        fun findActivity(context: Context?): AppCompatActivity? {
            if (context == null) return null
            if (context is AppCompatActivity) return context
            if (context is ContextThemeWrapper) return findActivity(context.baseContext)
            return null
        }

    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Full width, content height and bottom gravity with no offset make the window sit flush
        // against the bottom edge.
        window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                y = 0
            }
        }
        // Neither back nor an outside tap closes the sheet, so it is closed through ivClose or
        // through code that calls dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val image = product.image
        binding.ivProductImage.let {
            GlideUtils.getGlideManager(it.context).load(image).into(it)
        }

        binding.tvOriginPrice.let {
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        binding.tvTotalOriginalPrice.let {
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Fills the address and contact rows before any handler is registered, so the sheet opens
        // with the session's default address or the placeholder when it is null.
        setAddress(UserSession.getDefaultAddress())
        addressListListener = SelectedAddressHandler(this).also {
            TheRouter.addActionInterceptor("crabapple://action/address/list", it)
        }

        addressEditListener = AddressResultHandler(this).also {
            TheRouter.addActionInterceptor("crabapple://action/address/edit", it)
        }

        val styles = product.styles
        if (!styles.isNullOrEmpty()) {
            binding.tvStyleTitle.visibility = View.VISIBLE
            binding.rvStyleList.visibility = View.VISIBLE

            // A horizontal list of style chips; the selection callback receives this dialog.
            styleAdapter = StyleAdapter(styles, ProductStyleSelectedCallback(this))
            binding.rvStyleList.apply {
                layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = styleAdapter
            }

            if (styles.isNotEmpty()) {
                // Selects the first style as the default, so prices shown at open come from
                // styles[0] when it has them.
                selectedStyle = styles[DEFAULT_STYLE_POSITION]
                // move the adapter's highlight to the default style
                if (styleAdapter.styles.size > 0) {
                    val previousPosition = styleAdapter.selectedPosition
                    styleAdapter.selectedPosition = DEFAULT_STYLE_POSITION
                    // Both the previously highlighted row and the new one are notified so the old
                    // highlight is cleared and the new one drawn.
                    styleAdapter.notifyItemChanged(previousPosition)
                    styleAdapter.notifyItemChanged(styleAdapter.selectedPosition)
                }
            }
        } else {
            binding.tvStyleTitle.visibility = View.GONE
            binding.rvStyleList.visibility = View.GONE
        }
        binding.tvPaymentValue.text = paymentType.type
        // Only a product whose payment type is NONE lets the user pick: the popup is created and
        // the payment row becomes clickable; otherwise the row just shows paymentType.
        if (product.getPaymentType() == PaymentType.NONE) {
            paymentPopup = PaymentTypePopup(this.context, paymentType).apply {
                callback = PaymentTypeSelectedCallback(this@ExchangeConfirmDialog)
            }
            binding.tvPaymentValue.setOnClickListener(RegisterOrPaymentClickListener(this, 1))
        }

        // Must run after selectedStyle is set so the first prices shown come from the default
        // style.
        updatePrice(paymentType)
        binding.tvQuantity.text = quantity.toString()

        // throttleFirst drops repeated taps within 500 ms, so a double tap on close is handled
        // once.
        binding.ivClose.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(DismissConsumer<Unit>(binding.ivClose, this), StackTraceConsumer)

        // Each small icon gets a 10 dp larger hit area before its listener is attached.
        TouchAreaUtils.expandTouchArea(
            binding.ivArrow,
            ViewUtils.dpToPxInt(10),
            ViewUtils.dpToPxInt(10)
        )
        binding.ivArrow.setOnClickListener(RegisterOrAddressClickListener(this, 1))

        TouchAreaUtils.expandTouchArea(
            binding.ivEditAddress,
            ViewUtils.dpToPxInt(10),
            ViewUtils.dpToPxInt(10)
        )
        binding.ivEditAddress.setOnClickListener(MultiActionClickListener(this, 2))

        TouchAreaUtils.expandTouchArea(
            binding.ivMinus,
            ViewUtils.dpToPxInt(10),
            ViewUtils.dpToPxInt(10)
        )
        binding.ivMinus.setOnClickListener(DecreaseClickListener(this))

        TouchAreaUtils.expandTouchArea(
            binding.ivPlus,
            ViewUtils.dpToPxInt(10),
            ViewUtils.dpToPxInt(10)
        )
        binding.ivPlus.setOnClickListener(IncreaseClickListener(this))

        binding.btnExchange.setOnClickListener(SubmitClickListener(this))
    }

    /**
     * Stores the address for later use and redraws both address rows; a null address shows the
     * placeholder text and a contact line holding only a space.
     */
    fun setAddress(address: Address?) {
        this.address = address
        binding.tvAddress.text = address?.getFullAddress("-") ?: "请选择/添加地址"

        binding.tvContact.text = SpannableStringBuilder().apply {
            arrayOf<Any>(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.message_ai_text
                    )
                ),
                StyleSpan(Typeface.BOLD)
            ).let { spans ->
                val start = length
                append(address?.name ?: "")
                for (span in spans) {
                    // INCLUSIVE_EXCLUSIVE stops the span at the end of the name, so the space and
                    // phone appended afterwards stay unstyled; an empty name gives an empty span.
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            append(" ")
            append(address?.phone ?: "")
        }.let { SpannedString(it) }
    }

    /**
     * Redraws unit price, unit labels, struck-through original price, button label and icon, and
     * the per-unit discount for the given type, then refreshes the totals. Cash values go through
     * Float.toString before BigDecimal, rounded to 2 places half-up, with trailing zeros removed:
     * 12.345 shows "12.35" and 10.0 shows "10". A null cash price leaves just the currency sign.
     */
    fun updatePrice(type: PaymentType) {
        binding.tvPrice.text = if (type == PaymentType.POINTS) {
            (selectedStyle?.priceInPoint ?: product.priceInPoint).toString()
        } else {
            "￥" + (selectedStyle?.priceInCash ?: product.priceInCash)?.let { price ->
                price.toString()
                    .toBigDecimal()
                    .setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString()
            }.orEmpty()
        }

        updateTotal(type)

        val unit = type.unit
        binding.tvPriceUnit.text = unit
        binding.tvTotalUnit.text = unit

        binding.tvOriginPrice.text = if (type == PaymentType.POINTS) {
            (selectedStyle?.originalPriceInPoint ?: product.originalPriceInPoint)?.toString().orEmpty()
        } else {
            (selectedStyle?.originalPriceInCash ?: product.originalPriceInCash)?.let { price ->
                price.toString()
                    .toBigDecimal()
                    .setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString()
            }
        }

        binding.tvExchange.let {
            it.text = if (type == PaymentType.POINTS) "积分兑换" else "现金支付"
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (type == PaymentType.POINTS) R.drawable.ic_score else R.drawable.ic_cash,
                0,
                0,
                0
            )
        }

        // Missing prices become 0, which hides the discount below instead of failing.
        val originalPrice = when (type) {
            PaymentType.POINTS -> (selectedStyle?.originalPriceInPoint
                ?: product.originalPriceInPoint)?.toFloat() ?: 0f

            else -> (selectedStyle?.originalPriceInCash ?: product.originalPriceInCash) ?: 0f
        }
        val price = when (type) {
            PaymentType.POINTS -> (selectedStyle?.priceInPoint ?: product.priceInPoint)?.toFloat()
                ?: 0f

            else -> (selectedStyle?.priceInCash ?: product.priceInCash) ?: 0f
        }
        val discount = originalPrice - price
        // Example in cash: original 20.0 and price 12.5 give a discount of 7.5, shown as "共减7.5"
        // followed by the unit; in points the discount is truncated with toInt, and a zero
        // original price hides the label whatever the price.
        if (originalPrice > 0f && discount > 0f) {
            binding.tvDiscount.visibility = View.VISIBLE
            binding.tvDiscount.text = when (type) {
                PaymentType.POINTS -> "共减${discount.toInt()}${type.unit}"
                else -> "共减${
                    discount.toString()
                        .toBigDecimal()
                        .setScale(2, RoundingMode.HALF_UP)
                        .stripTrailingZeros()
                        .toPlainString()
                }${type.unit}"
            }
        } else {
            binding.tvDiscount.visibility = View.GONE
        }
    }

    /**
     * Multiplies the current unit price by quantity and shows it; points totals are truncated to
     * whole numbers, cash totals use the 2-place half-up format.
     */
    fun updateTotal(type: PaymentType) {
        val price = if (type == PaymentType.POINTS) {
            (selectedStyle?.priceInPoint ?: product.priceInPoint)?.toFloat() ?: 0f
        } else {
            (selectedStyle?.priceInCash ?: product.priceInCash) ?: 0f
        }

        // Example: quantity 3 at 12.5 gives 37.5, shown as "37.5"; a missing price gives 0.
        val total = quantity * price
        binding.tvTotalPrice.text =
            if (type == PaymentType.POINTS) total.toInt()
                .toString() else total.toString()
                .toBigDecimal()
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString()

        val originalPrice = if (type == PaymentType.POINTS) {
            (selectedStyle?.originalPriceInPoint ?: product.originalPriceInPoint)?.toFloat() ?: 0f
        } else {
            (selectedStyle?.originalPriceInCash ?: product.originalPriceInCash) ?: 0f
        }
        // Hidden first on every call so a discount from an earlier style, quantity or payment type
        // does not remain when the new totals have none.
        binding.tvTotalDiscount.visibility = View.GONE
        if (originalPrice > 0f) {
            // Example: quantity 3 at an original 20.0 gives 60.0, shown as "60", and with the 37.5
            // total the discount is 22.5, shown as "优惠22.5" followed by the unit.
            val totalOriginal = quantity * originalPrice
            binding.tvTotalOriginalPrice.visibility = View.VISIBLE
            binding.tvTotalOriginalPrice.text =
                if (type == PaymentType.POINTS) totalOriginal.toInt()
                    .toString() else totalOriginal.toString()
                    .toBigDecimal()
                    .setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString()

            val totalDiscount = totalOriginal - total
            if (totalDiscount > 0) {
                binding.tvTotalDiscount.visibility = View.VISIBLE
                binding.tvTotalDiscount.text =
                    "优惠${if (type == PaymentType.POINTS) totalDiscount.toInt() else totalDiscount.toString().toBigDecimal()
                        .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
                        .toPlainString()}${type.unit}"
            }
        } else {
            binding.tvTotalOriginalPrice.visibility = View.GONE
        }
    }

    /**
     * The popup, if showing, is closed before the dialog goes away. This is the only place the
     * interceptors registered in init are removed, so a dialog that is never dismissed keeps them
     * registered.
     */
    override fun dismiss() {
        paymentPopup?.let {
            if (it.isShowing) it.dismiss()
        }
        addressListListener?.let {
            // Both route handlers are removed from TheRouter before the dialog itself is
            // dismissed.
            TheRouter.removeAllInterceptorForValue(it)
        }
        addressEditListener?.let {
            TheRouter.removeAllInterceptorForValue(it)
        }
        super.dismiss()
    }
}
