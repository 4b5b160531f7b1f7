/*
 * Implements ShopApi by building an Observable from ShopApiService through NetworkClient for each
 * call and handing it to NetworkHelper with an adapter callback that delivers the result to the
 * caller's ResultCallback. Several reads are wrapped in the default RxCache with cacheAndRemote,
 * under keys prefixed with the current user id from UserSession, so cached data is kept apart per
 * user and the stream may emit a cached value before the network one. Other calls reshape the
 * response with mapper objects in map or flatMap before subscription. The class holds no state of
 * its own; the cache instance and user id are read fresh on every call.
 */
package com.selbedex.crabapple.shop.repository

import com.selbedex.crabapple.api.ShopApiService
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.CommonPageListResult
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import com.selbedex.crabapple.network.cache.extractData
import com.selbedex.crabapple.payment.model.OnlinePaymentMethod
import com.selbedex.crabapple.shop.model.Category
import com.selbedex.crabapple.shop.model.OrderDTO
import com.selbedex.crabapple.shop.model.OrderDetail
import com.selbedex.crabapple.shop.model.OrderStatus
import com.selbedex.crabapple.shop.model.PaymentType
import com.selbedex.crabapple.shop.model.Product
import com.selbedex.crabapple.shop.model.ProductStyle
import com.selbedex.crabapple.shop.model.PaymentInfo
import com.selbedex.crabapple.shop.model.OrderItem
import com.selbedex.crabapple.shop.model.SubmitOrder
import com.google.gson.reflect.TypeToken
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.stategy.CacheStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.login.network.ResultCallback
import app.shop.api.BooleanCallback
import app.shop.api.CategoryListCallback
import app.shop.api.CommitOrderFunction
import app.shop.api.OrderActionCallback
import app.shop.api.OrderItemsCallback
import app.shop.api.OrderListCacheMapper
import app.shop.api.PageListMapper
import app.shop.api.PagedResultMapper
import app.shop.api.ProductDetailCallback
import app.shop.api.ResultListMapper
import app.shop.api.SearchKeywordsCallback
import app.shop.api.SearchResultCallback
import app.shop.api.ShopApi
import app.shop.api.SubmitOrderCallback
import app.shop.api.SubscriptionCategoriesMapper
import app.shop.api.SubscriptionCategoryCallback
import app.shop.api.SubscriptionProductsMapper
import user.session.UserSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShopRepository : ShopApi {

    /**
     * 根据产品ID获取产品详情
     */
    override fun loadProduct(callback: ResultCallback<Product>, productId: String) {
        // The product id is sent together with a fixed identifier that also appears, as a Long, in
        // most other requests of this class.
        val request = NetworkClient.getService(serviceClass = ShopApiService::class.java)
            .getProductDetail(productId, "1777630965270384640")
        // The key embeds the product id, so each product gets its own cache entry, and the user id
        // is prefixed below.
        val rxCacheKey = "getProductById_1777630965270384640_${productId}"
        val rxCache = RxCache.getDefault()
        // The TypeToken keeps the full generic type ApiResponse<Product>, so Gson can deserialize
        // a stored entry back into it; a plain class literal would lose the type argument.
        val rxType = object : TypeToken<ApiResponse<Product>>() {}.type

        // With cacheAndRemote the stream can emit a cached response first and then the network
        // response, so the callback path may see an older product followed by a fresh one.
        val cacheRequest =
            request.compose(rxCache.transformObservable<ApiResponse<Product>>("${UserSession.getUserId()}_" + rxCacheKey, rxType, CacheStrategy.cacheAndRemote()))

        // extractData is applied after the cache transform, so it acts on both the cached and the
        // network emission.
        val executableRequest = cacheRequest.extractData()

        NetworkHelper.subscribeWithCallback(executableRequest, ProductDetailCallback(callback))
    }

    override fun createOrder(
        product: Product,
        quantity: Int,
        paymentMethod: PaymentType,
        style: ProductStyle?,
        orderChannel: String?,
        callback: ResultCallback<SubmitOrder>
    ) {
        // The order token is requested first; flatMap hands that response to CommitOrderFunction,
        // which builds the submit request from the payment method, style, product, quantity and
        // channel, so no submit happens unless the token call emits.
        val request = NetworkClient.getService(serviceClass = ShopApiService::class.java)
            .getOrderToken(1777630965270384640L)
            .flatMap(CommitOrderFunction(paymentMethod, style, product, quantity, orderChannel))
        // No cache is involved, so every call reaches the network.
        NetworkHelper.subscribeWithCallback(request, SubmitOrderCallback(callback))
    }

    override fun checkPayment(
        callback: ResultCallback<PaymentInfo>,
        orderId: String,
        paymentMethod: String
    ) {
        // Both numeric arguments are chosen from the method string: POINTS sends 0 and 0,
        // WECHAT_PAY sends 1 and 2, and any other string, Alipay included, sends 2 and 6.
        val request = NetworkClient.getService(serviceClass = ShopApiService::class.java)
            .getPaymentInfo(
                orderId,
                if (paymentMethod == PaymentType.POINTS.type) 0 else if (paymentMethod == OnlinePaymentMethod.WECHAT_PAY.type) 1 else 2,
                if (paymentMethod == PaymentType.POINTS.type) 0 else if (paymentMethod == OnlinePaymentMethod.WECHAT_PAY.type) 2 else 6
            )
        // The callback receives the same method string and order id so it can decide how to read
        // the body and tag the result with the order.
        NetworkHelper.subscribeWithCallback(
            request,
            PaymentInfoCallback(callback, paymentMethod, orderId)
        )
    }

    override fun loadOrders(
        status: OrderStatus,
        templateID: String?,
        callback: ResultCallback<List<OrderItem>>
    ) {
        // Page 1 with a page size of Int.MAX_VALUE asks for all orders at once, and the window
        // ends at the current time formatted as yyyy-MM-dd HH:mm:ss. The status becomes a filter:
        // ALL sends null, PAID 1, CANCELED 3 and any other status 0.
        val request = NetworkClient.getService(serviceClass = ShopApiService::class.java)
            .getOrderList(
                1,
                Int.MAX_VALUE,
                "2026-01-01 00:00:00",
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).format(Date()),
                1777630965270384640L,
                if (status == OrderStatus.ALL) null else if (status == OrderStatus.PAID) 1 else if (status == OrderStatus.CANCELED) 3 else 0,
                templateID
            )
            .map(ResultListMapper.instance)
            .flatMap(OrderListCacheMapper<Any, Any>(status, templateID) as Function<Any, Observable<ApiResponse<Any?>>>)
        // The list goes through ResultListMapper and then OrderListCacheMapper, which receives the
        // status and template id; unlike the other loaders this one is started with
        // executeRequest.
        NetworkHelper.executeRequest(request, OrderItemsCallback(callback))
    }

    override fun checkAvailability(
        callback: ResultCallback<List<Product>>,
        keyword: String
    ) {
        // PagedResultMapper reshapes the paged response into ApiResponse<List<Product>> before the
        // cache transform, so the cache stores the flattened list rather than the page.
        val request = NetworkClient.getService(serviceClass = ShopApiService::class.java)
            .searchProductList(1, Int.MAX_VALUE, 1777630965270384640L, keyword)
            .map(PagedResultMapper.instance) as Observable<ApiResponse<List<Product>>>

        // RxCache 缓存key（格式：searchProducts_APP_ID_1_Int.MAX_VALUE_keyword）
        val rxCacheKey = "searchProducts_1777630965270384640_1_Int.MAX_VALUE_${keyword}"
        // The keyword is part of the key, so each search term is cached separately per user.
        val rxCache = RxCache.getDefault()
        val rxType = object : TypeToken<ApiResponse<List<Product>>>() {}.type

        // 应用缓存转换（首次从网络加载，后续读缓存并刷新）
        val cacheRequest = request.compose(
            rxCache.transformObservable<ApiResponse<List<Product>>>(
                "${UserSession.getUserId()}_$rxCacheKey",
                rxType,
                CacheStrategy.cacheAndRemote()
            )
        )

        // 执行请求并提取数据
        val executableRequest = cacheRequest.extractData()

        NetworkHelper.subscribeWithCallback(executableRequest, SearchResultCallback(callback))
    }

    override fun loadBanners(callback: ResultCallback<List<Product>>) {
    }

    override fun loadCategories(callback: ResultCallback<List<Category>>) {
        // The same category request is used again, without cache, by loadSubscriptionCategories.
        val request = NetworkClient.getService(serviceClass = ShopApiService::class.java)
            .getCategoryList(1777630965270384640L)

        // 定义缓存的key，通常是接口地址+参数。
        val rxCacheKey = "getCategoryList_1777630965270384640"
        val rxCache = RxCache.getDefault()

        // RxCache类型，即返回的具体数据类型
        val rxType = object : TypeToken<ApiResponse<List<Category>>>() {}.type

        // 应用缓存转换：cacheAndRemote会先尝试读缓存，无论缓存是否存在/过期，都会发起网络请求并刷新。
        val cacheRequest = request.compose(
            rxCache.transformObservable<ApiResponse<List<Category>>>(
            "${UserSession.getUserId()}_$rxCacheKey",
            rxType,
            CacheStrategy.cacheAndRemote()
        ))

        // 执行请求并提取数据
        val executableRequest = cacheRequest.extractData()

        NetworkHelper.subscribeWithCallback(executableRequest, CategoryListCallback(callback))
    }

    override fun loadCategoryProducts(
        categoryId: Int,
        callback: ResultCallback<List<Product>>
    ) {
        // All products of one category are fetched in one page, reshaped by PagedResultMapper and
        // then passed through SubscriptionProductsMapper with the category id; no RxCache
        // transform is applied here.
        val request = NetworkClient.getService(serviceClass = ShopApiService::class.java)
            .getCategoryProductList(1, Int.MAX_VALUE, 1777630965270384640L, categoryId)
            .map(PagedResultMapper.instance)
            .flatMap(SubscriptionProductsMapper<Any, Any>(categoryId) as Function<Any, Observable<ApiResponse<Any?>>>)
        NetworkHelper.subscribeWithCallback(
            request, SearchResultCallback(
                callback
            )
        )
    }

    /**
     * Paged variant: the caller's page and pageSize go to the same category endpoint, and only
     * PagedResultMapper is applied, without the SubscriptionProductsMapper step of
     * loadCategoryProducts.
     */
    override fun loadSubscriptionProducts(
        page: Int,
        pageSize: Int,
        categoryId: Int,
        callback: ResultCallback<List<Product>>
    ) {
        // This overload has no cache either.
        NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = ShopApiService::class.java)
                .getCategoryProductList(page, pageSize, 1777630965270384640L, categoryId)
                .map(PagedResultMapper.instance) as Observable<ApiResponse<Any?>>,
            SearchResultCallback(
                callback
            )
        )
    }

    override fun cancelOrder2(
        callback: ResultCallback<Boolean>,
        orderId: String,
        createTime: String
    ) {
        // Sends a deleteOrder request for the order identified by both id and creation time;
        // OrderActionCallback delivers the Boolean outcome.
        NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = ShopApiService::class.java).deleteOrder(
                orderId,
                createTime
            ),
            OrderActionCallback(callback)
        )
    }

    override fun loadOrderDetail(
        orderId: String,
        createTime: String,
        useCache: Boolean,
        callback: ResultCallback<OrderDetail>
    ) {
        // The request is built once and used by whichever branch runs.
        val request =
            NetworkClient.getService(serviceClass = ShopApiService::class.java).getOrderDetail(orderId, createTime)
        if (useCache) {
            // 使用缓存时订阅缓存请求：先读缓存，再从网络刷新
            val rxCacheKey = "getOrderDetail_${orderId}_$createTime"
            val rxCache = RxCache.getDefault()
            val rxType = object : TypeToken<ApiResponse<OrderDTO>>() {}.type
            // The cache key holds only the order id and creation time behind the user prefix, so
            // each order version is cached per user.
            NetworkHelper.subscribeWithCallback(
                (request as Observable<ApiResponse<OrderDTO>>).compose(
                    rxCache.transformObservable<ApiResponse<OrderDTO>>(
                        "${UserSession.getUserId()}_$rxCacheKey",
                        rxType,
                        CacheStrategy.cacheAndRemote()
                    )
                ).extractData(),
                OrderDetailCallback(
                    callback
                )
            )
            // Returning here stops the uncached subscription below from also running, which would
            // send a second request for the same order.
            return
        }
        // Without cache the raw response goes straight to the callback, with no extractData step.
        NetworkHelper.subscribeWithCallback(
            request,
            OrderDetailCallback(
                callback
            )
        )
    }

    override fun loadSubscriptionCategories(
        callback: ResultCallback<List<Category>>
    ) {
        // The category list is fetched without cache and flatMapped through
        // SubscriptionCategoriesMapper before SubscriptionCategoryCallback receives it.
        NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = ShopApiService::class.java)
                .getCategoryList(1777630965270384640L)
                .flatMap(SubscriptionCategoriesMapper.instance as Function<Any, Observable<ApiResponse<Any?>>>),
            SubscriptionCategoryCallback(
                callback
            )
        )
    }

    override fun loadSearchHistory(callback: ResultCallback<List<String>>) {
        // The list comes from the getHotSearch endpoint for the fixed identifier and takes no user
        // input beyond the user id used in the key.
        val request = NetworkClient.getService(serviceClass = ShopApiService::class.java)
            .getHotSearch(1777630965270384640L)

        // RxCache 缓存key，确保与接口路径和参数唯一对应
        val rxCacheKey = "getHotSearches_1777630965270384640"
        val rxCache = RxCache.getDefault()
        val rxType = object : TypeToken<ApiResponse<List<String>>>() {}.type

        // 应用缓存策略：读缓存，然后后台刷新
        val cacheRequest = request.compose(
            rxCache.transformObservable<ApiResponse<List<String>>>(
            "${UserSession.getUserId()}_$rxCacheKey",
            rxType,
            CacheStrategy.cacheAndRemote()
        ))

        // 执行请求并提取data
        val executableRequest = cacheRequest.extractData()

        NetworkHelper.subscribeWithCallback(executableRequest, SearchKeywordsCallback(callback))
    }

    override fun searchProducts(callback: ResultCallback<List<Product>>) {
        // No keyword is taken: this loads the hot product list as page 1 with Int.MAX_VALUE as
        // page size.
        val request = NetworkClient.getService(serviceClass = ShopApiService::class.java)
            .getHotProductList(1, Int.MAX_VALUE, 1777630965270384640L)

        // RxCache 缓存key（固定参数：page=1，pageSize=Int.MAX_VALUE）
        val rxCacheKey = "getRecommendedProducts_1777630965270384640_1_Int.MAX_VALUE"
        val rxCache = RxCache.getDefault()
        // Unlike checkAvailability, the cache stores the whole paged result, CommonPageListResult,
        // and the mapping is applied only afterwards.
        val rxType = object : TypeToken<ApiResponse<CommonPageListResult<Product>>>() {}.type

        // 应用缓存转换：优先读缓存，并发起网络刷新
        val cacheRequest = request.compose(
            rxCache.transformObservable<ApiResponse<CommonPageListResult<Product>>>(
                "${UserSession.getUserId()}_$rxCacheKey",
                rxType,
                CacheStrategy.cacheAndRemote()
            )
        )

        // 提取 API 响应中的数据
        val executableRequest: Observable<ApiResponse<CommonPageListResult<Product>>> =
            cacheRequest.extractData()
        // PageListMapper runs on every emission, cached or remote, so a cached page is reshaped
        // the same way as a fresh one.
        val mapped = executableRequest.map(PageListMapper.instance) as Observable<ApiResponse<Any?>>

        NetworkHelper.subscribeWithCallback(mapped, SearchResultCallback(callback))
    }

    override fun submitFeedback(
        callback: ResultCallback<Boolean>,
        orderId: String,
        createTime: String
    ) {
        // Sends a cancelOrder request for the order identified by id and creation time;
        // BooleanCallback delivers the outcome.
        NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = ShopApiService::class.java).cancelOrder(
                orderId,
                createTime
            ),
            BooleanCallback(
                callback
            )
        )
    }
}
