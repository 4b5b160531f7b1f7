/*
 * Keeps a product detail screen's state: the product, a loading flag, an error message and the
 * result of an order commit. Each value has a private mutable field and a read-only LiveData view.
 * loadProductById fills the product through a ShopApi callback, and setProduct fills it directly.
 * exchangeProduct sends an order through createOrder. On success it combines the call's own
 * arguments with the returned SubmitOrder into a CommitOrderData on commitOrderSuccess. Each
 * request first resets errorMessage to an empty string.
 */
package com.selbedex.crabapple.shop.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.shop.api.ShopApi
import app.login.network.ResultCallback
import app.ui2.OneShotLiveData
import order.CommitOrderData

import com.selbedex.crabapple.shop.model.PaymentType
import com.selbedex.crabapple.shop.model.Product
import com.selbedex.crabapple.shop.model.ProductStyle
import com.selbedex.crabapple.shop.model.SubmitOrder

class ProductDetailViewModel(
    private val contentRepository: ShopApi

): ViewModel() {
    private val _product = MutableLiveData<Product>()
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage
    val commitOrderSuccess = OneShotLiveData<CommitOrderData>()
    val product: LiveData<Product>
        get() = _product



    fun loadProductById(productId: String) {
        _isLoading.setValue(true)
        _errorMessage.setValue("")
        contentRepository.loadProduct(object :ResultCallback<Product>{
            // The product is set before loading is cleared, so an observer that reacts to loading
            // turning false already sees the new product.
            override fun onSuccess(data: Product) {
                _product.setValue(data)
                _isLoading.setValue(false)
            }

            override fun onError(code: Int, message: String) {
                _errorMessage.setValue(message)
                _isLoading.setValue(false)
            }
        },productId)
    }

    /**
     * Accepts a product the caller already has and skips the network load. It leaves the loading
     * and error state as a finished load would.
     */
    fun setProduct(product: Product) {
        _product.setValue(product)
        _isLoading.setValue(false)
        _errorMessage.setValue("")
    }

    fun clearErrorMessage() {
        _errorMessage.setValue("")
    }

    /**
     * 兑换商品方法
     * @param product 要兑换的商品实体
     * @param quantity 兑换数量
     * @param paymentMethod 支付方式
     */
    fun exchangeProduct(product: Product, quantity: Int, paymentMethod: PaymentType,productStyle:ProductStyle? = null,remark:String? = null) {
        _isLoading.setValue(true)
        _errorMessage.setValue("")
        // Here the callback is the last argument, while loadProduct takes it first.
        contentRepository.createOrder(product,quantity,paymentMethod,productStyle,remark,object :ResultCallback<SubmitOrder>{
            override fun onError(code: Int, message: String) {
                _errorMessage.setValue(message)
                _isLoading.setValue(false)
            }

            // CommitOrderData is built from this call's arguments plus the response. If quantity 2
            // is passed, 2 is recorded whatever the server returns, and remark is not included.
            override fun onSuccess(data: SubmitOrder) {
                _isLoading.setValue(false)
                commitOrderSuccess.setValue(CommitOrderData(product,quantity,paymentMethod,data,productStyle))
            }
        })
    }
}
