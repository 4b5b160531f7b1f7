/*
 * Declares the Retrofit endpoints of the shop: category and product browsing, hot lists and
 * searches, product detail, and the order cycle of token, commit, payment info, listing, detail,
 * cancel and delete. Each method returns an RxJava Observable of ApiResponse. With Retrofit's
 * RxJava call adapter such an Observable is cold, so no request is sent until something
 * subscribes. The paged endpoints take pageNo and pageSize and yield a CommonPageListResult.
 */
package com.selbedex.crabapple.api

import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.CommonPageListResult
import com.selbedex.crabapple.shop.model.Category
import com.selbedex.crabapple.shop.model.OrderDTO
import com.selbedex.crabapple.shop.model.Product
import com.selbedex.crabapple.shop.model.SubmitOrder
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shopping mall: categories, products, hot searches, orders and payment.
 */
interface ShopApiService {

    @GET("/marketing-aiot/api/v1/shopping/category/list")
    fun getCategoryList(@Query("shoppingMallId") shoppingMallId: Long): Observable<ApiResponse<List<Category>>>

    @GET("/marketing-aiot/api/v1/shopping/category/product/page")
    fun getCategoryProductList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("shoppingMallId") shoppingMallId: Long,
        @Query("categoryId") categoryId: Int
    ): Observable<ApiResponse<CommonPageListResult<Product>>>

    @GET("/marketing-aiot/api/v1/shopping/product/hot/page")
    fun getHotProductList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("shoppingMallId") shoppingMallId: Long
    ): Observable<ApiResponse<CommonPageListResult<Product>>>

    @GET("/marketing-aiot/api/v1/shopping/product/hot/search")
    fun getHotSearch(@Query("shoppingMallId") shoppingMallId: Long): Observable<ApiResponse<List<String>>>

    @GET("/marketing-aiot/api/v1/shopping/product/search")
    fun searchProductList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("shoppingMallId") shoppingMallId: Long,
        @Query("keyword") keyword: String
    ): Observable<ApiResponse<CommonPageListResult<Product>>>

    /**
     * Unlike the other shop calls, both ids go as String here, so a numeric mall id has to be
     * converted by the caller first.
     */
    @GET("/marketing-aiot/api/v1/shopping/product/detail")
    fun getProductDetail(
        @Query("productId") productId: String,
        @Query("shoppingMallId") shoppingMallId: String
    ): Observable<ApiResponse<Product>>

    @GET("/marketing-aiot/api/v1/shopping/order/token")
    fun getOrderToken(@Query("shoppingMallId") shoppingMallId: Long): Observable<ApiResponse<String>>

    /**
     * Only commit sends a request body, serialized by whichever converter the Retrofit instance
     * was built with.
     */
    @POST("/marketing-aiot/api/v1/shopping/order/commit")
    fun commitOrder(@Body request: CommitOrderRequest): Observable<ApiResponse<SubmitOrder>>

    /**
     * The data is typed Any?, so nothing here fixes its shape and the caller has to inspect or
     * cast it itself.
     */
    @GET("/marketing-aiot/api/v1/shopping/order/pay/info")
    fun getPaymentInfo(
        @Query("orderId") orderId: String,
        @Query("payType") payType: Int,
        @Query("payChannel") payChannel: Int
    ): Observable<ApiResponse<Any?>>

    @GET("/marketing-aiot/api/v1/shopping/order/page")
    fun getOrderList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("shoppingMallId") shoppingMallId: Long,
        @Query("status") status: Int?,
        @Query("templateId") templateId: String?
    ): Observable<ApiResponse<CommonPageListResult<OrderDTO>>>

    /**
     * The order detail, cancel and delete calls all identify an order by orderId together with
     * createTime.
     */
    @GET("/marketing-aiot/api/v1/shopping/order/detail")
    fun getOrderDetail(
        @Query("orderId") orderId: String,
        @Query("createTime") createTime: String
    ): Observable<ApiResponse<OrderDTO?>>

    /**
     * Cancel and delete are POSTs, yet they send their arguments as query parameters rather than
     * as a body.
     */
    @POST("/marketing-aiot/api/v1/shopping/order/cancel")
    fun cancelOrder(
        @Query("orderId") orderId: String,
        @Query("createTime") createTime: String
    ): Observable<ApiResponse<Any?>>

    @POST("/marketing-aiot/api/v1/shopping/order/delete")
    fun deleteOrder(
        @Query("orderId") orderId: String,
        @Query("createTime") createTime: String
    ): Observable<ApiResponse<Any?>>
}
