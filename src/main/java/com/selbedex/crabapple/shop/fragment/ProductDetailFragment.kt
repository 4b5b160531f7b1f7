/*
 * Shows a product detail page and drives its exchange. The product comes from a parcelable
 * "product" argument or is fetched by "product_id", and the activity-scoped view model publishes
 * it. Each emission redraws the page and resets the payment type; for products without a fixed
 * type it also wires the payment popup. The exchange button checks the account of virtual
 * products, then opens ExchangeConfirmDialog, whose callback asks the view model to exchange. A
 * commitOrderSuccess emission builds the checkout extras, including the total price, and navigates
 * to "/checkout".
 */
package com.selbedex.crabapple.shop.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.payment.PaymentTypePopup
import app.shop.ui.ExchangeConfirmDialog
import app.shop.ui2.PaymentMethodSelectHandler
import app.shop.ui2.PopupShowConsumer
import app.shop.ui2.ProductFocusListener
import app.shop.ui2.ProductTouchListener
import app.ui.StackTraceConsumer
import com.jakewharton.rxbinding4.view.clicks
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentProductDetailBinding
import com.selbedex.crabapple.shop.model.Banner
import com.selbedex.crabapple.shop.model.PaymentType
import com.selbedex.crabapple.shop.model.Product
import com.selbedex.crabapple.shop.model.ProductType
import com.selbedex.crabapple.shop.viewmodel.ProductDetailViewModel
import com.therouter.router.Navigator
import factory.ViewModelFactory
import order.CommitOrderData
import shop.adapter.GiftAdapter
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * 商品详情: shows one product (loaded by its "product_id" argument), lets the user choose the
 * payment type when the product allows both, and exchanges it through ExchangeConfirmDialog. A
 * created order opens the checkout screen.
 */
class ProductDetailFragment : BaseFragment<FragmentProductDetailBinding>() {

    // Shared with ProductDetailActivity, which shows this view model's errors.
    val viewModel: ProductDetailViewModel by activityViewModels { ViewModelFactory() }

    /**
     * Public field that showProduct resets for every product and that showExchangeDialog hands to
     * the dialog as the starting choice. JvmField exposes it to Java without accessors.
     */
    @JvmField
    var selectedPaymentType: PaymentType = PaymentType.CASH

    /**
     * Set only for products with no fixed payment type; it stays null otherwise.
     */
    private var paymentPopup: PaymentTypePopup? = null

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentProductDetailBinding {
        return FragmentProductDetailBinding.inflate(inflater, container, false)
    }

    /**
     * A parcelable "product" takes precedence over "product_id". With neither argument, nothing is
     * requested here.
     */
    override fun initViews() {
        val product: Product? = arguments?.getParcelable("product")
        val productId = arguments?.getString("product_id")
        if (product != null) {
            viewModel.setProduct(product)
        } else if (!productId.isNullOrEmpty()) {
            viewModel.loadProductById(productId)
        }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { requireActivity().finish() }
        binding.etAccount.setOnTouchListener(ProductTouchListener(0, this))
        binding.etAccount.onFocusChangeListener = ProductFocusListener()
        binding.ivClear.setOnClickListener { binding.etAccount.setText("") }
        // throttleFirst passes only the first tap in each 500 ms window, so a double tap opens one
        // dialog.
        binding.btnExchange.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({ showExchangeDialog() }, StackTraceConsumer)
    }

    override fun initObservers() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so a late
        // emission never touches a released binding.
        viewModel.product.observe(viewLifecycleOwner) { showProduct(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) { if (it) showLoading() else hideLoading() }
        viewModel.commitOrderSuccess.observe(viewLifecycleOwner) { openCheckout(it) }
    }

    private fun showProduct(product: Product) {
        binding.tvProductName.text = product.name
        binding.tvProductDescription.text = product.description
        // A null soldCount shows as 已兑换0.
        binding.tvSoldCount.text = "已兑换${product.soldCount ?: 0}"
        // Falls back to the single image when imageList is null or empty. For example, an empty
        // imageList with image "a.jpg" gives one banner at index 0, and with image also null the
        // banner gets an empty list.
        binding.bannerView.setBannerData(
            (product.imageList.orEmpty().ifEmpty { listOfNotNull(product.image) })
                .mapIndexed { index, url -> Banner(index, "", url, "") }
        )
        val gifts = product.gifts.orEmpty()
        binding.giftContainer.visibility = if (gifts.isEmpty()) View.GONE else View.VISIBLE
        // The manager and adapter are built anew on every product emission, replacing the previous
        // gift list.
        binding.rvGifts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGifts.adapter = GiftAdapter(gifts)
        // A virtual product is delivered to an account the user types in.
        binding.accountContainer.visibility =
            if (product.getType() == ProductType.VIRTUAL) View.VISIBLE else View.GONE

        // The payment choice is offered only when the product has no fixed payment type.
        val fixedType = product.getPaymentType()
        // NONE means the user may choose, with cash preselected. Any other type is forced: for
        // example, POINTS shows points and creates no popup.
        selectedPaymentType = if (fixedType == PaymentType.NONE) PaymentType.CASH else fixedType
        binding.tvPayment.text = selectedPaymentType.type
        // The popup is created and the click hooked only here, so a fixed-type product adds no
        // handler to selectPayment.
        if (fixedType == PaymentType.NONE) {
            val popup = PaymentTypePopup(requireContext(), selectedPaymentType)
            popup.callback = PaymentMethodSelectHandler(this, product)
            paymentPopup = popup
            binding.selectPayment.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(PopupShowConsumer<Unit>(binding.tvPayment, popup), StackTraceConsumer)
        }
        // Runs after selectedPaymentType is settled, so the price matches the label set above.
        updatePayment(selectedPaymentType, product)
    }

    /**
     * Shows the price in the chosen payment type: points, or cash in yuan.
     */
    fun updatePayment(type: PaymentType, product: Product) {
        // Points print as whole numbers. Cash prints the Float as Kotlin renders it, e.g. 9.9f as
        // 9.9 and 10f as 10.0, with null shown as 0 or 0.0.
        if (type == PaymentType.POINTS) {
            binding.tvPrice.text = (product.priceInPoint ?: 0).toString()
            binding.tvOriginalPrice.text = (product.originalPriceInPoint ?: 0).toString()
        } else {
            binding.tvPrice.text = (product.priceInCash ?: 0f).toString()
            binding.tvOriginalPrice.text = (product.originalPriceInCash ?: 0f).toString()
        }
        binding.tvPriceUnit.text = type.unit
    }

    private fun showExchangeDialog() {
        // A tap before the product has arrived does nothing.
        val product = viewModel.product.value ?: return
        val account = binding.etAccount.text.toString().trim()
        // The account is trimmed first, so a whitespace-only entry counts as empty. Products of
        // other types skip this check.
        if (product.getType() == ProductType.VIRTUAL && account.isEmpty()) {
            showToast("请输入充值账号")
            return
        }
        // The callback forwards the dialog's own payment type, not selectedPaymentType.
        ExchangeConfirmDialog(requireContext(), product, selectedPaymentType) { quantity, style, paymentType, addressId ->
            // A physical product ships to the chosen address, a virtual one to the typed account.
            val shippingInfo = if (product.getType() == ProductType.PHYSICAL) addressId.toString() else account
            // For types other than PHYSICAL, the account sent is the text captured when the button
            // was tapped, so edits made while the dialog is open are not sent.
            viewModel.exchangeProduct(product, quantity, paymentType, style, shippingInfo)
        }.show()
    }

    private fun openCheckout(data: CommitOrderData) {
        val navigator = Navigator("/checkout")
        navigator.extras.putString("orderId", data.submitOrder.orderId)
        navigator.extras.putString("createTime", data.submitOrder.createTime)
        navigator.extras.putString("productName", data.product.name)
        // The order's price: the picked style's (or the product's) price times the quantity.
        val style = data.productStyle
        // The style's price wins when present, then the product's, then 0. Points use Int
        // arithmetic: for example, 300 × 2 gives "600".
        val price = if (data.paymentType == PaymentType.POINTS) {
            ((style?.priceInPoint ?: data.product.priceInPoint ?: 0) * data.quantity).toString()
        } else {
            // Cash passes through the Float's decimal text into BigDecimal, so 9.9f × 3 yields
            // "29.7" with no binary-float tail.
            BigDecimal((style?.priceInCash ?: data.product.priceInCash ?: 0f).toString()).multiply(BigDecimal(data.quantity)).toString()
        }
        navigator.extras.putString("productPrice", price)
        navigator.extras.putString("paymentMethod", data.paymentType.type)
        // With a null countdown, the extra is simply not put.
        data.submitOrder.countdown?.let { navigator.extras.putLong("countdown", it) }
        navigator.navigation(this)
    }

    companion object {
        /**
         * Static accessor that lets Java code reach this fragment's binding.
         */
        @JvmStatic
        fun bindingOf(fragment: ProductDetailFragment): FragmentProductDetailBinding = fragment.binding
    }
}
